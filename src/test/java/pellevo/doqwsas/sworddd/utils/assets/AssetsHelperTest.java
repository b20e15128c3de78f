/*
 * Checks the asset catalogue loader and content provider under Robolectric: the parsed fields and
 * liked marks of the mods, image lookup by uri with null for an unknown name, and an empty result
 * when the catalogue stream fails or holds an empty array.
 */
package pellevo.doqwsas.sworddd.utils.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pellevo.doqwsas.sworddd.models.Mod;
import pellevo.doqwsas.sworddd.utils.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class AssetsHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void catalogueLoadsThroughTheProviderWithNamesDecodedAndLikesMarked() {
        // Saving a like before loading shows the loader marks mods whose addon filename matches a
        // stored key.
        Mod liked = new Mod();
        liked.setAddonFilename("ice_sword.addon");
        liked.setLiked(true);
        StorageHelper.saveLikedMod(context, liked);

        ArrayList<Mod> mods = AssetsHelper.getModsFromAssets(context);
        assertEquals(3, mods.size());
        assertEquals("Fire & Flame Sword", mods.get(0).getName());
        assertEquals("Sets mobs on fire", mods.get(0).getDescription());
        assertEquals("fire_sword.png", mods.get(0).getImageFilename());
        assertEquals("fire_sword.addon", mods.get(0).getAddonFilename());
        assertFalse(mods.get(0).isLiked());
        // Index 1 is the ice sword, the mod saved as liked above.
        assertTrue(mods.get(1).isLiked());
    }

    @Test
    public void providerOpensAnImageByItsUriAndGivesNullForANameNotInTheAssets() throws IOException {
        ContentResolver resolver = context.getContentResolver();
        // Equal lengths show the provider serves the same asset file the asset manager opens.
        assertEquals(context.getAssets().openFd("extreme_xdewsaq12e/ice_sword.png").getLength(),
                resolver.openAssetFileDescriptor(AssetsHelper.getImageUri("ice_sword.png"), "r").getLength());
        assertNull(resolver.openAssetFileDescriptor(AssetsHelper.getImageUri("missing.png"), "r"));
    }

    @Test
    public void catalogueThatCannotBeReadOrParsedGivesNoMods() {
        Uri catalogue = AssetsProvider.generateContentUri("earthy.json");
        // The shadow resolver returns this stream for the catalogue uri; it throws on the first
        // read, so loading fails partway instead of at open.
        shadowOf(context.getContentResolver()).registerInputStream(catalogue, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        assertTrue(AssetsHelper.getModsFromAssets(context).isEmpty());

        // A readable but empty array parses to no mods, the other way to an empty result.
        shadowOf(context.getContentResolver()).registerInputStream(catalogue, new ByteArrayInputStream("[]".getBytes()));
        assertTrue(AssetsHelper.getModsFromAssets(context).isEmpty());
    }
}
