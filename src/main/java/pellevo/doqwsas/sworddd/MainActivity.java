package pellevo.doqwsas.sworddd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pellevo.doqwsas.sworddd.models.Mod;
import pellevo.doqwsas.sworddd.utils.StorageHelper;
import pellevo.doqwsas.sworddd.utils.adapters.ModsRecyclerAdapter;
import pellevo.doqwsas.sworddd.utils.assets.AssetsHelper;

/**
 * This activity shows all mods or the liked ones, keeps likes and hands a clicked mod to another app
 */
public class MainActivity extends Activity implements ModsRecyclerAdapter.ModsClickListener {

    private ModsRecyclerAdapter modsRecyclerAdapter;
    private ArrayList<Mod> mods;
    private boolean likedOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mods = AssetsHelper.getModsFromAssets(this);
        modsRecyclerAdapter = new ModsRecyclerAdapter(this, this);
        modsRecyclerAdapter.updateMods(mods);
        ((RecyclerView) findViewById(R.id.mods_recycler)).setAdapter(modsRecyclerAdapter);

        ((CheckBox) findViewById(R.id.liked_only)).setOnCheckedChangeListener((button, checked) -> {
            likedOnly = checked;
            ArrayList<Mod> shownMods = new ArrayList<>();
            for (Mod mod : mods) {
                if (!checked || mod.isLiked()) {
                    shownMods.add(mod);
                }
            }
            modsRecyclerAdapter.updateMods(shownMods);
        });
    }

    /**
     * This method hands the addon file of mod to the app which opens it
     */
    @Override
    public void onModClick(Mod mod) {
        Intent intent = new Intent(Intent.ACTION_VIEW, AssetsHelper.getAddonUri(mod.getAddonFilename()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * This method keeps the liked value, which the adapter has already changed, and redraws the mod
     */
    @Override
    public void onModLikeClick(Mod mod, int adapterPosition) {
        StorageHelper.saveLikedMod(this, mod);

        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (likedOnly && !mod.isLiked()) {
            modsRecyclerAdapter.removeMod(adapterPosition);
        } else {
            modsRecyclerAdapter.notifyItemChanged(adapterPosition);
        }
    }
}
