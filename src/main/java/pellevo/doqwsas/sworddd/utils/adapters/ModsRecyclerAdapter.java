package pellevo.doqwsas.sworddd.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pellevo.doqwsas.sworddd.R;
import pellevo.doqwsas.sworddd.models.Mod;
import pellevo.doqwsas.sworddd.utils.assets.AssetsHelper;

/**
 * This adapter loads Mods into recycler view
 */
public class ModsRecyclerAdapter extends RecyclerView.Adapter<ModsRecyclerAdapter.ModsRecyclerHolder> {

    private final Context context;
    private final ModsClickListener modsClickListener;

    private ArrayList<Mod> mods = new ArrayList<>();

    /**
     * This method replaces the mods which should be shown in recycler
     */
    public void updateMods(ArrayList<Mod> mods) {
        // The caller's list is kept by reference, not copied, so removeMod later removes from that
        // same list.
        this.mods = mods;
        notifyDataSetChanged();
    }

    /**
     * This method is called to remove the element at the given position
     * */
    public void removeMod(int index){
        // The index must be between 0 and size - 1. Otherwise ArrayList.remove throws before the
        // removal notification is sent.
        mods.remove(index);
        notifyItemRemoved(index);
    }


    public ModsRecyclerAdapter(Context context, ModsClickListener modsClickListener) {
        this.context = context;
        this.modsClickListener = modsClickListener;
    }

    /**
     * This method creates view holder for mods
     */
    @Override
    public ModsRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false keeps the inflated row detached, because RecyclerView attaches it itself.
        return new ModsRecyclerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_mod_element, viewGroup, false));
    }

    /**
     * This method invokes each time when new Mod is shown on the screen to update it's view to show mod data
     */
    @Override
    public void onBindViewHolder(ModsRecyclerHolder modsRecyclerHolder, int position) {
        modsRecyclerHolder.bind(mods.get(position));
    }

    /**
     * This method returns mods count
     */
    @Override
    public int getItemCount() {
        return mods.size();
    }

    /**
     * This class represents Mod Holder. It loads fields into the view
     */
    class ModsRecyclerHolder extends RecyclerView.ViewHolder {

        private final ImageView modImage;
        private final TextView modTitle, modDescription;
        private final ImageButton likeButton;

        public ModsRecyclerHolder(View itemView) {
            super(itemView);
            this.modImage = itemView.findViewById(R.id.mod_element_image);
            this.modTitle = itemView.findViewById(R.id.mod_element_title);
            this.modDescription = itemView.findViewById(R.id.mod_element_description);
            // The like button sits inside an included layout, so it is looked up from the
            // include's root view.
            this.likeButton = itemView.findViewById(R.id.mod_element_like_button_include).findViewById(R.id.button_like);
        }

        /**
         * This method loads data to view elements based on what fields mod contains
         */
        public void bind(Mod mod) {
            modTitle.setText(mod.getName());
            modDescription.setText(mod.getDescription());
            // The image is loaded through AssetsProvider by a content uri, not from a file path.
            modImage.setImageURI(AssetsHelper.getImageUri(mod.getImageFilename()));

            if(mod.isLiked()){
                likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_image));
            }else{
                likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unliked_image));
            }

            // Holders are recycled, so listeners are set again on every bind. Each lambda captures
            // the mod of this bind and replaces the previous item's listener.
            itemView.setOnClickListener(event -> modsClickListener.onModClick(mod));

            likeButton.setOnClickListener(event -> {
                // The flag is flipped before the listener runs, so onModLikeClick sees the new
                // state. The icon is not redrawn here. The position may be
                // RecyclerView.NO_POSITION while the item is being removed.
                mod.setLiked(!mod.isLiked()); //change liked value
                modsClickListener.onModLikeClick(mod, getAdapterPosition());
            });
        }
    }

    /**
     * This interface handles click actions on mod elements.
     */
    public interface ModsClickListener {

        /**
         * This method is called when elements is clicked
         */
        void onModClick(Mod mod);

        /**
         * This method is called when the like button of a mod element is clicked
         */
        void onModLikeClick(Mod mod, int adapterPosition);
    }
}
