/*
 * Shows the images saved in a "TextEditor" folder on external storage as a three-column grid, and
 * opens ResultActivity for the one tapped. onCreateView runs Init first, then creates the folder
 * if it is absent and lists it. When the listing is non-empty, it hides two views on the host
 * DashboardActivity and attaches the adapter. The adapter decodes each file into the static
 * myBitmap when its cell is bound.
 */
package com.garderia.textonphotoaddtexttophoto.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.DashboardActivity;
import com.garderia.textonphotoaddtexttophoto.Activities.ResultActivity;
import com.garderia.textonphotoaddtexttophoto.R;

import java.io.File;

public class F1 extends Fragment {
    Context con;
    RecyclerView rv_images;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_f1, container, false);
        // Init must run before the grid is set up, because it assigns con and rv_images, which are
        // used below.
        Init(view);
        File sd = new File(Environment.getExternalStorageDirectory().toString() + "/TextEditor");

        // If mkdirs succeeds, the listing below returns an empty array rather than null.
        if (!sd.exists()) {
            sd.mkdirs();
        }

        // Three columns, so seven files fill rows of 3, 3 and 1.
        rv_images.setLayoutManager(new GridLayoutManager(con, 3));
        File[] f = loadSavedImages(sd.getAbsolutePath());
        // listFiles returns null when the path is not a readable directory; then no adapter is
        // attached and the grid's visibility is left as inflated.
        if (f != null) {
            // The casts below assume the host activity is a DashboardActivity.
            if (f.length > 0) {
                ((DashboardActivity) getActivity()).tv1.setVisibility(View.GONE);
                ((DashboardActivity) getActivity()).img_arrow_bar.setVisibility(View.GONE);
                rv_images.setVisibility(View.VISIBLE);
                rv_images.setAdapter(new RecyclerAdapter(con, f));
            } else {
                rv_images.setVisibility(View.GONE);
            }
        }


        return view;
    }

    private void Init(View view) {
        con = getActivity();
        rv_images = view.findViewById(R.id.rv_images);
    }


    /**
     * Returns every entry of the directory, unfiltered and in no guaranteed order, so a subfolder
     * or non-image file also becomes a grid cell.
     */
    public File[] loadSavedImages(String path) {

        return new File(path).listFiles();

    }

    /**
     * Has one cell per File in the array passed at construction; the folder is not listed again.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
        Context context;
        File fileslist[];

        public RecyclerAdapter(Context context, File[] files) {
            this.context = context;
            this.fileslist = files;
        }

        @NonNull
        @Override
        public F1.RecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new F1.RecyclerAdapter.MyViewHolder(getLayoutInflater().inflate(R.layout.item_rv_f1, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // A file deleted since the listing leaves its cell empty, with no click listener.
            if (fileslist[position].exists()) {
                // Each bind decodes the full file and overwrites the static myBitmap, so that
                // field holds the image of the most recently bound cell.
                myBitmap = BitmapFactory.decodeFile(fileslist[position].getAbsolutePath());
                holder.image.setImageBitmap(myBitmap);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the absolute path under the "pathe" extra, then finishes the host
                        // activity, so Back does not return to this grid.
                        Intent i = new Intent(con, ResultActivity.class);
                        i.putExtra("pathe", fileslist[position].getAbsolutePath());
                        con.startActivity(i);
                        getActivity().finish();
                    }
                });
            } else {
                holder.image.setImageBitmap(null);
                holder.image.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // Counts every array entry, including files that have been deleted since the listing.
            return fileslist.length;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public MyViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img);

            }
        }
    }


    /**
     * Static, so a single bitmap is shared by all instances and replaced on every bind.
     */
    public static Bitmap myBitmap;

}
