// Stand-in for MoPub's SDK (not served here): only the members that the library calls. It asks
// no network: each load places a plain advert, made from the ad unit id and its position, at
// each fixed position, and getAdView fills the renderer's views from it.
package com.mopub.nativeads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MoPubStreamAdPlacer {

    private static final int IMAGE_COLOR = 0xFF90A4AE;

    private final Context context;
    private final MoPubNativeAdPositioning.MoPubClientPositioning positioning;
    private final Map<Integer, Ad> ads = new TreeMap<>();
    private int itemCount;
    private MoPubNativeAdRenderer renderer;
    private MoPubNativeAdLoadedListener listener;

    public MoPubStreamAdPlacer(Context context, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.context = context;
        this.positioning = positioning;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Each call here replaces the earlier renderer, whereas MoPub's placer keeps every renderer
     * registered with it.
     */
    public void registerAdRenderer(MoPubNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * A null requestParameters throws NullPointerException in this stub when it reads
     * desiredAssets, whereas MoPub's placer accepts null parameters.
     */
    public void loadAds(String adUnitId, RequestParameters requestParameters) {
        for (Integer position : new ArrayList<>(ads.keySet())) {
            if (listener != null) {
                listener.onAdRemoved(position);
            }
            ads.remove(position);
        }
        for (int position : positioning.fixedPositions) {
            if (position >= itemCount) {
                break;
            }
            ads.put(position, new Ad(adUnitId, position, requestParameters.desiredAssets));
            if (listener != null) {
                listener.onAdLoaded(position);
            }
        }
    }

    public Object getAdData(int position) {
        return ads.get(position);
    }

    public View getAdView(int position, View convertView, ViewGroup parent) {
        final Ad ad = ads.get(position);
        if (ad == null) {
            return null;
        }
        final ViewBinder binder = renderer.viewBinder;
        final View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        setText(view.findViewById(binder.titleId), ad.assets.get(RequestParameters.NativeAdAsset.TITLE));
        setText(view.findViewById(binder.textId), ad.assets.get(RequestParameters.NativeAdAsset.TEXT));
        setText(view.findViewById(binder.callToActionId), ad.assets.get(RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT));
        setImage(view.findViewById(binder.iconImageId), ad.assets.get(RequestParameters.NativeAdAsset.ICON_IMAGE));
        setImage(view.findViewById(binder.mainImageId), ad.assets.get(RequestParameters.NativeAdAsset.MAIN_IMAGE));
        setClickThrough(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickThroughUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        return view;
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
    }

    private static void setImage(View view, String imageUrl) {
        if (view instanceof ImageView && imageUrl != null) {
            ((ImageView) view).setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        }
    }

    private static void setClickThrough(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClickThrough(group.getChildAt(i), listener);
            }
        }
    }

    /** A plain advert holding only the assets that the request asked for. */
    static final class Ad {

        final String clickThroughUrl;
        final Map<RequestParameters.NativeAdAsset, String> assets = new EnumMap<>(RequestParameters.NativeAdAsset.class);

        Ad(String adUnitId, int position, Set<RequestParameters.NativeAdAsset> desiredAssets) {
            clickThroughUrl = "https://ads.invalid/" + Uri.encode(adUnitId) + "/" + position;
            for (RequestParameters.NativeAdAsset asset : desiredAssets) {
                assets.put(asset, switch (asset) {
                    case TITLE -> "Advert " + (position + 1);
                    case TEXT -> "From ad unit " + adUnitId;
                    case CALL_TO_ACTION_TEXT -> "Visit";
                    // An image's address; the stand-in shows a solid colour and fetches nothing.
                    default -> clickThroughUrl + "/" + asset.name().toLowerCase();
                });
            }
        }
    }
}
