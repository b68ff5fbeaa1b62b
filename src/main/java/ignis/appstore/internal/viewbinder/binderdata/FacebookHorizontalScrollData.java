package ignis.appstore.internal.viewbinder.binderdata;

/**
 * The row of the Facebook section.
 */
public final class FacebookHorizontalScrollData {
}
