/*
 * Plain holder for the download and open button captions.
 */
package ignis.appstore.internal.model;

public final class LocalizedStrings {

    public String download;
    public String open;
}
