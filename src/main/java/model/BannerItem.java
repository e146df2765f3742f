/*
 * A plain holder of public fields, with no logic.
 */
package model;

/**
 * One page of the home banner (OneFragment): its title, the image shown and the link it opens.
 */
public class BannerItem {
    public String title;
    public String imageUrl;
    public String link;
}
