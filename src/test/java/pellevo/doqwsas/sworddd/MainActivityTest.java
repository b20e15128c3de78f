/*
 * Drives the real activity under Robolectric and checks it through its views: rows bound from the
 * asset catalogue, the like icon and its survival across newly built activities, the liked-only
 * filter dropping an unliked row, and the view intent a row click starts. The row helper idles the
 * main looper before each lookup so queued adapter updates have landed.
 */
package pellevo.doqwsas.sworddd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pellevo.doqwsas.sworddd.utils.assets.AssetsHelper;

/**
 * The tall screen lets all three rows be laid out at once; findViewHolderForAdapterPosition gives
 * null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    /**
     * Built fresh for each test, since JUnit makes a new test instance per method; setup runs the
     * activity to its resumed, visible state.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private RecyclerView recycler(MainActivity activity) {
        return activity.findViewById(R.id.mods_recycler);
    }

    private View row(MainActivity activity, int position) {
        // Runs pending main-thread work such as layout after notifyItemChanged or removeMod, so
        // the holder found reflects the latest adapter state.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ImageButton likeButton(View row) {
        return row.findViewById(R.id.button_like);
    }

    private int likeIcon(View row) {
        // Compares icons by the drawable resource they were made from rather than by pixels.
        return shadowOf(likeButton(row).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsARowPerModWithItsTitleDescriptionImageAndLikeIcon() {
        View row = row(activity, 0);
        assertEquals(3, recycler(activity).getChildCount());
        assertEquals("Fire & Flame Sword", text(row, R.id.mod_element_title));
        assertEquals("Sets mobs on fire", text(row, R.id.mod_element_description));
        assertNotNull(((ImageView) row.findViewById(R.id.mod_element_image)).getDrawable());
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row));
        assertEquals("Stone Sword", text(row(activity, 2), R.id.mod_element_title));
    }

    @Test
    public void likeIsShownAndKeptAfterRestartAndASecondClickUnlikes() {
        likeButton(row(activity, 0)).performClick();
        assertEquals(R.drawable.ic_liked_image, likeIcon(row(activity, 0)));

        // A second activity reads likes back from shared preferences, so a liked icon here shows
        // the like outlived the first activity.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_liked_image, likeIcon(row(restarted, 0)));
        likeButton(row(restarted, 0)).performClick();
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row(restarted, 0)));
        MainActivity restartedAgain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row(restartedAgain, 0)));
    }

    @Test
    public void unlikingAModInTheLikedListRemovesItsRow() {
        likeButton(row(activity, 0)).performClick();
        likeButton(row(activity, 2)).performClick();
        // With mods 0 and 2 liked, switching the filter on leaves those two.
        activity.findViewById(R.id.liked_only).performClick();
        assertEquals(2, recycler(activity).getAdapter().getItemCount());

        // Unliking the first shown row removes it, and the stone sword moves up to position 0.
        likeButton(row(activity, 0)).performClick();
        assertEquals(1, recycler(activity).getAdapter().getItemCount());
        assertEquals("Stone Sword", text(row(activity, 0), R.id.mod_element_title));

        // Switching the filter off rebuilds from the full list, where the unliked fire sword is
        // back at 0.
        activity.findViewById(R.id.liked_only).performClick();
        assertEquals(3, recycler(activity).getAdapter().getItemCount());
        assertEquals(R.drawable.ic_unliked_image, likeIcon(row(activity, 0)));
    }

    @Test
    public void rowClickHandsTheAddonUriToAnotherAppWhichReadsItsBytes() throws Exception {
        row(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AssetsHelper.getAddonUri("ice_sword.addon"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] addon = activity.getContentResolver().openInputStream(intent.getData()).readAllBytes();
        assertEquals("ice sword addon\n", new String(addon));
    }
}
