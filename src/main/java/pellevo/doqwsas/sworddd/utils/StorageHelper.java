package pellevo.doqwsas.sworddd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import pellevo.doqwsas.sworddd.models.Mod;

/**
 * Here liked mods are kept between launches, by their addon filename
 */
public class StorageHelper {

    private static final String LIKED_MODS_PREFERENCES = "liked_mods";

    /**
     * This method returns mods which were liked before. Only addon filename is set in them
     */
    public static ArrayList<Mod> getLikedMods(Context context) {
        ArrayList<Mod> likedMods = new ArrayList<>();

        for (String addonFilename : getPreferences(context).getAll().keySet()) {
            Mod mod = new Mod();
            mod.setAddonFilename(addonFilename);
            likedMods.add(mod);
        }

        return likedMods;
    }

    /**
     * This method keeps the liked value of mod
     */
    public static void saveLikedMod(Context context, Mod mod) {
        SharedPreferences.Editor editor = getPreferences(context).edit();

        if (mod.isLiked()) {
            editor.putBoolean(mod.getAddonFilename(), true);
        } else {
            editor.remove(mod.getAddonFilename());
        }

        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(LIKED_MODS_PREFERENCES, Context.MODE_PRIVATE);
    }
}
