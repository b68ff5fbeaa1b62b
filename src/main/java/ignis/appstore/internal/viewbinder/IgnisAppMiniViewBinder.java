/*
 * Binds non-featured IgnisApp entries into a shared compact row view: title, description, icon,
 * and a call-to-action button whose background drawable shows open or download. Only the root view
 * gets the model tag and the click listener. A tree visitor removes listeners and clickability
 * from every view except the container, so the whole row acts as one tap target. On click the app
 * is opened or its Play Store page is shown, and the button drawable changes if the installed
 * state changed.
 */
package ignis.appstore.internal.viewbinder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ignis.appstore.R;
import ignis.appstore.internal.model.IgnisApp;
import ignis.appstore.internal.multibinderadapter.SharedViewMultiBinder;
import ignis.appstore.internal.util.Intents;
import ignis.appstore.internal.util.ViewUtil;

public final class IgnisAppMiniViewBinder implements SharedViewMultiBinder.SharedViewBinder<IgnisApp> {

  private final int openIcon;
  private final int downloadIcon;

  /**
   * Takes drawable resource ids, one for the download state and one for the open state.
   */
  public IgnisAppMiniViewBinder(@DrawableRes int downloadIcon, @DrawableRes  int openIcon) {
    this.downloadIcon = downloadIcon;
    this.openIcon = openIcon;
  }

  /**
   * Convenience factory using the library's bundled download and open icons.
   */
  public static IgnisAppMiniViewBinder withDefaultIcons() {
    return new IgnisAppMiniViewBinder(R.drawable.ignisappstore_download_app_icon, R.drawable.ignisappstore_open_app_icon);
  }

  @Override
  public boolean isSupportedForBind(@NonNull Object any) {
    // Accepts IgnisApp entries whose is_featured is false; featured ones go to the large binder.
    return any instanceof IgnisApp && !((IgnisApp) any).is_featured;
  }

  @Override
  public void bindView(View v, @NonNull IgnisApp model) {
    Context context = v.getContext();
    TextView title = (TextView) v.findViewById(R.id.__ignisappstore_tv_title);
    TextView description = (TextView) v.findViewById(R.id.__ignisappstore_tv_description);
    ImageView iconImageView = (ImageView) v.findViewById(R.id.__ignisappstore_iv_icon);

    title.setText(model.title);
    description.setText(model.description);

    Picasso.with(context)
            .load(model.icon)
            .fit().centerCrop()
            .placeholder(R.drawable.ignisappstore_placeholder)
            .into(iconImageView);

    Button callToAction = (Button) v.findViewById(R.id.__ignisappstore_btn_callToAction);
    updateButtonAppearance(callToAction, model.isInstalled);
    // Unlike the large binder, the button gets neither a tag nor a listener here, because clicks
    // are handled only through the row's root.
    v.setTag(R.id.ignisappstore_vtag, model);
    v.setOnClickListener(ctaClicks);

    ViewUtil.visitViewTree(v, disableClicksOnNonRootViewsVisitor);
  }

  /**
   * v is the clicked root, so findViewById searches its subtree for the button. The drawable is
   * swapped only when the newly reported installed state differs from the model's cached value.
   */
  private View.OnClickListener ctaClicks = new View.OnClickListener() {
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
   * Only the background resource changes; the button's text and colors are left as they are.
   */
  public void updateButtonAppearance(Button button, boolean isInstalled) {
    if (isInstalled) {
      button.setBackgroundResource(openIcon);
    } else {
      button.setBackgroundResource(downloadIcon);
    }
  }

  /**
   * Clearing listeners as well as clickability stops any child from consuming a tap meant for the
   * container.
   */
  private final ViewUtil.ViewVisitor disableClicksOnNonRootViewsVisitor = new ViewUtil.ViewVisitor() {
    @Override
    public void visit(View view) {
      if (view.getId() != R.id.__ignisappstore_container) {
        view.setOnClickListener(null);
        view.setClickable(false);
      }
    }
  };
}
