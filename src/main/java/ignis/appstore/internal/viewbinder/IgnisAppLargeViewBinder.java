/*
 * Binds featured IgnisApp entries into a shared large card view: title, description, icon and
 * large image, plus a call-to-action button whose text and colors show open or download. Colors
 * and strings are captured once in the constructor. bindView stores the model as a tag on both the
 * root and the button, and one shared listener reads it back on click, opens the app or its Play
 * Store page, and restyles the button if the installed state changed. A tree visitor then turns
 * off clickability on child views other than the container and buttons.
 */
package ignis.appstore.internal.viewbinder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ignis.appstore.R;
import ignis.appstore.internal.model.AppColors;
import ignis.appstore.internal.model.IgnisApp;
import ignis.appstore.internal.model.LocalizedStrings;
import ignis.appstore.internal.multibinderadapter.SharedViewMultiBinder;
import ignis.appstore.internal.util.ColorUtil;
import ignis.appstore.internal.util.Intents;
import ignis.appstore.internal.util.ViewUtil;

public final class IgnisAppLargeViewBinder implements SharedViewMultiBinder.SharedViewBinder<IgnisApp> {

  /**
   * Colors and labels are copied from AppColors and LocalizedStrings at construction, so later
   * changes to those objects do not reach views bound afterwards.
   */
  private final int downloadButtonColor;
  private final int openButtonColor;
  private final int downloadButtonTextColor;
  private final int openButtonTextColor;
  private final String downloadLocalizedString;
  private final String openLocalizedString;

  public IgnisAppLargeViewBinder(AppColors appColors, LocalizedStrings localizedStrings) {
    this.downloadButtonColor = appColors.btn_install;
    this.openButtonColor = appColors.btn_open_bkg;
    this.downloadButtonTextColor = appColors.btn_install_text;
    this.openButtonTextColor = appColors.btn_open_text;
    this.downloadLocalizedString = localizedStrings.download;
    this.openLocalizedString = localizedStrings.open;
  }

  @Override
  public boolean isSupportedForBind(@NonNull Object any) {
    return any instanceof IgnisApp && ((IgnisApp) any).is_featured;
  }

  @Override
  public void bindView(View v, @NonNull IgnisApp model) {
    TextView title = (TextView) v.findViewById(R.id.__ignisappstore_tv_title);
    TextView description = (TextView) v.findViewById(R.id.__ignisappstore_tv_description);
    ImageView iconImageView = (ImageView) v.findViewById(R.id.__ignisappstore_iv_icon);
    ImageView mainImageView = (ImageView) v.findViewById(R.id.__ignisappstore_iv_image);

    title.setText(model.title);
    description.setText(model.description);

    // fit and centerCrop scale each image to its ImageView bounds, and the placeholder shows until
    // loading ends.
    Picasso.with(v.getContext())
            .load(model.icon)
            .fit().centerCrop()
            .placeholder(R.drawable.ignisappstore_placeholder)
            .into(iconImageView);

    Picasso.with(v.getContext())
            .load(model.large_icon)
            .fit().centerCrop()
            .placeholder(R.drawable.ignisappstore_placeholder)
            .into(mainImageView);

    Button ctaButton = (Button) v.findViewById(R.id.__ignisappstore_btn_callToAction);
    updateButtonAppearance(ctaButton, model.isInstalled);
    // Both the button and the root carry the model tag because ctaClicks may receive either view
    // and must read the model from whichever one was clicked.
    ctaButton.setTag(R.id.ignisappstore_vtag, model);
    ctaButton.setOnClickListener(ctaClicks);

    v.setTag(R.id.ignisappstore_vtag, model);
    v.setOnClickListener(ctaClicks);

    // Runs after the listeners are set so the root and the button keep their click handling.
    ViewUtil.visitViewTree(v, disableClicksOnSelectViewsVisitor);
  }

  /**
   * When the button itself is clicked, v.findViewById matches v's own id and returns it. When the
   * root is clicked, the lookup finds the button inside it. The returned flag is stored on the
   * model and the button is restyled only when the flag differs from the cached one.
   */
  private final View.OnClickListener ctaClicks = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      IgnisApp model = (IgnisApp) v.getTag(R.id.ignisappstore_vtag);
      boolean isInstalled = Intents.openAppOrFallbackOnPlayStoreDetails(v.getContext(), model.package_name);
      if (model.isInstalled != isInstalled) {
        model.isInstalled = isInstalled;
        Button ctaButton = (Button) v.findViewById(R.id.__ignisappstore_btn_callToAction);
        updateButtonAppearance(ctaButton, isInstalled);
      }
    }
  };

  /**
   * Example: with isInstalled true the button shows the open label in the open text color, over a
   * rounded background built from openButtonColor and a darkened copy of it.
   */
  private void updateButtonAppearance(Button button, boolean isInstalled) {
    int bkgColor;
    if (isInstalled) {
      button.setText(openLocalizedString);
      button.setTextColor(openButtonTextColor);
      bkgColor = openButtonColor;
    } else {
      button.setText(downloadLocalizedString);
      button.setTextColor(downloadButtonTextColor);
      bkgColor = downloadButtonColor;
    }
    ViewUtil.applyRoundedCornerDrawableBackground(button, bkgColor, ColorUtil.darken(bkgColor));
  }


  /**
   * Child views that are not clickable let taps fall through to clickable ancestors. Views with
   * the container id and every Button are left untouched.
   */
  private final ViewUtil.ViewVisitor disableClicksOnSelectViewsVisitor = new ViewUtil.ViewVisitor() {
    @Override
    public void visit(View view) {
      if (view.getId() != R.id.__ignisappstore_container && !(view instanceof Button)) {
        view.setClickable(false);
      }
    }
  };
}
