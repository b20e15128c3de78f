package pellevo.doqwsas.sworddd.utils.assets;

import android.content.Context;
import android.net.Uri;
import android.text.Html;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import pellevo.doqwsas.sworddd.models.Mod;
import pellevo.doqwsas.sworddd.utils.FileHelper;
import pellevo.doqwsas.sworddd.utils.StorageHelper;

/**
 * Here are mods obtains from JSON file and loaded from assets folder.
 * Uri of each assets media file is generated here
 */
public class AssetsHelper {

    private static final String JSON_FILE_NAME = "earthy.json";

    private static final String IMAGE_SUFFIX = "1";
    private static final String FILENAME_SUFFIX = "2";
    private static final String MOD_NAME_SUFFIX = "3";
    private static final String MOD_DESCRIPTION_SUFFIX = "4";

    private static final String JSON_VIO_OBJECT = "vio_inner";
    private static final String JSON_ARRAY = "vio_list";

    public static final String ASSETS_FILES_FOLDER = "extreme_xdewsaq12e/";

    /**
     * This method reads json file from assets
     * Parses it and generates Mod array
     * Also define boolean value is Mod liked or not
     *
     * @return ArrayList ok Mod objects or empty arrayList if any problems arises on read or parsing stage
     */
    public static ArrayList<Mod> getModsFromAssets(Context context) {
        // If reading or parsing fails, parsedMods is empty and the liked flags are simply not
        // applied.
        String modsString = FileHelper.getTextFromUri(context, AssetsProvider.generateContentUri(JSON_FILE_NAME));
        ArrayList<Mod> parsedMods = AssetsHelper.getModsFromJSONString(modsString);
        ArrayList<Mod> likedMods = StorageHelper.getLikedMods(context);

        //set liked true for each mod which was liked before
        for (int i = 0; i < likedMods.size(); i++) {
            // Liked mods are matched by addon filename only. The break marks just the first parsed
            // mod with that filename.
            Mod likedMod = likedMods.get(i);

            for (int j = 0; j < parsedMods.size(); j++) {
                Mod parsedMod = parsedMods.get(j);

                if (likedMod.getAddonFilename().equals(parsedMod.getAddonFilename())) {
                    parsedMod.setLiked(true);
                    break;
                }
            }
        }

        return parsedMods;
    }

    /**
     * This method generates Uri for Image using assets provider
     */
    public static Uri getImageUri(String imageFilename) {
        return AssetsProvider.generateContentUri(ASSETS_FILES_FOLDER + imageFilename);
    }

    public static Uri getAddonUri(String addonFileName) {
        return AssetsProvider.generateContentUri(ASSETS_FILES_FOLDER + addonFileName);
    }

    /**
     * This method parses json string and generates mods from it
     *
     * @return ArrayList ok Mod objects or empty arrayList if any problems arises on parsing stage
     */
    private static ArrayList<Mod> getModsFromJSONString(String jsonString) {
        ArrayList<Mod> modsArray = new ArrayList<>();

        try {
            // The expected shape is a top-level object whose "vio_inner" object holds the
            // "vio_list" array. If a key is missing or an element is not an object, parsing stops
            // and the mods added so far are returned.
            JSONObject jsonObject = new JSONObject(jsonString).getJSONObject(JSON_VIO_OBJECT);
            JSONArray modsFromJson = jsonObject.getJSONArray(JSON_ARRAY);

            for (int i = 0; i < modsFromJson.length(); i++) {
                JSONObject modObject = (JSONObject) modsFromJson.get(i);
                Mod mod = new Mod();

                Iterator<String> keysIterator = modObject.keys();

                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    // Every value is read as a string, whatever its JSON type.
                    String value = modObject.getString(key);

                    // Keys are matched only by their ending, checked in the order 1, 2, 3, 4. Keys
                    // with other endings are ignored. A missing key leaves that field at the Mod
                    // default.
                    if (key.endsWith(IMAGE_SUFFIX)) {
                        mod.setImageFilename(value);
                    } else if (key.endsWith(FILENAME_SUFFIX)) {
                        mod.setAddonFilename(value);
                    } else if (key.endsWith(MOD_NAME_SUFFIX)) {
                        // Html.fromHtml removes markup and decodes entities. For example, "&amp;"
                        // becomes "&".
                        mod.setName(Html.fromHtml(value).toString());
                    } else if (key.endsWith(MOD_DESCRIPTION_SUFFIX)) {
                        mod.setDescription(Html.fromHtml(value).toString());
                    }
                }

                modsArray.add(mod);
            }

        } catch (Exception e) {

        }

        return modsArray;
    }
}
