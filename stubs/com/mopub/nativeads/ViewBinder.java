// Stand-in for MoPub's SDK (not served here): only the members that the library calls.
package com.mopub.nativeads;

public final class ViewBinder {

    final int layoutId;
    final int iconImageId;
    final int mainImageId;
    final int titleId;
    final int textId;
    final int callToActionId;

    private ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        iconImageId = builder.iconImageId;
        mainImageId = builder.mainImageId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
    }

    /**
     * MoPub's builder also accepts extras and a privacy-information icon id, while this stub keeps
     * only these six ids.
     */
    public static final class Builder {

        private final int layoutId;
        private int iconImageId;
        private int mainImageId;
        private int titleId;
        private int textId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
