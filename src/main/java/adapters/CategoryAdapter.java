/*
 * Feeds a RecyclerView with one cell per entry of items, in list order. Each bind sets the
 * category name, decodes the picture from the app assets on the calling thread, and wires a click
 * that reports the cell's position to listener. items is read live, so it must not change without
 * notifying the adapter.
 */
package adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.visunia.romanisch.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import model.LearningItem;

/** The home grid: a cell per category, with its name and the picture of the item that stands for it. */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public final Activity activity;
    public final List<? extends LearningItem> items;
    /**
     * Optional: while it is null, taps are ignored. It is read at click time, so it may be set
     * after binding.
     */
    public OnItemClickListener listener;

    public CategoryAdapter(Activity activity, List<? extends LearningItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself.
        return new CategoryHolder(activity.getLayoutInflater().inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        LearningItem item = items.get(position);
        holder.name.setText(item.getCategoryName());
        // The asset path joins folder and file. For example, folder Animals and picture cat.png
        // give Pictures/Animals/cat.png. try-with-resources closes the stream either way.
        try (InputStream in = activity.getAssets().open("Pictures/" + item.getPictureFolder() + "/" + item.getPicture())) {
            holder.picture.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset clears the picture, so a recycled cell does not keep another
            // category's image.
            holder.picture.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The position is taken at click time, not bind time, so it follows later moves.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static final class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;

        CategoryHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.imgCategory);
            name = view.findViewById(R.id.tvCategory);
        }
    }
}
