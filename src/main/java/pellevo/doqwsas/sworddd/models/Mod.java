/*
 * Holds one catalogue entry as a plain mutable bean with no checks: the text and file names come
 * from the assets catalogue, and the liked flag is what the screen filters on and what
 * StorageHelper saves.
 */
package pellevo.doqwsas.sworddd.models;

/**
 * This class represents Mod from assets
 */
public class Mod {

    private String name;
    private String description;
    private String imageFilename;
    private String addonFilename;
    /**
     * Starts false; StorageHelper keys it by addonFilename and reads likes back as mods carrying
     * only that name.
     */
    private boolean liked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getAddonFilename() {
        return addonFilename;
    }

    public void setAddonFilename(String addonFilename) {
        this.addonFilename = addonFilename;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
