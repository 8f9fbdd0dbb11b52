/*
 * RecyclerView adapter that shows a name and a downloaded picture for each Element, and passes row
 * taps to an OnClickData callback with the position, the whole list and the shown picture as PNG
 * bytes. Each bind starts its own thread that opens the entry's image URL and decodes it. The
 * thread then posts the bitmap back to the view, and a tag check drops results for views that were
 * rebound to another row in the meantime.
 */
package myapp.mithai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import myapp.mithai.R;
import myapp.mithai.custom.Element;
import myapp.mithai.custom.OnClickData;

public class NastaListAdapter extends RecyclerView.Adapter<NastaListAdapter.ViewHolder> {

    Context context;
    ArrayList<Element> arrNastaList;
    OnClickData onClickData;

    public NastaListAdapter(Context context, ArrayList<Element> arrNastaList, OnClickData onClickData) {
        this.context = context;
        this.arrNastaList = arrNastaList;
        this.onClickData = onClickData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nasta, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String image = arrNastaList.get(position).getImage();
        holder.txtName.setText(arrNastaList.get(position).getName());
        // Clearing the old picture and tagging the view with this row's URL keeps a recycled view
        // from briefly showing, or later receiving, a previous row's image.
        holder.imgNasta.setImageDrawable(null);
        holder.imgNasta.setTag(image);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = new URL(image).openStream()) {
                    // decodeStream gives null for data it cannot decode, which leaves the view
                    // empty.
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    holder.imgNasta.post(new Runnable() {
                        @Override
                        public void run() {
                            if (image.equals(holder.imgNasta.getTag())) {
                                holder.imgNasta.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download is only logged; the view stays empty and a later tap sends
                    // an empty byte array.
                    Log.e("image", "" + e);
                }
            }
        }).start();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Only a BitmapDrawable is encoded, so a tap before the download finishes sends an
                // empty array.
                if (holder.imgNasta.getDrawable() instanceof BitmapDrawable) {
                    ((BitmapDrawable) holder.imgNasta.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                // getAdapterPosition is read at tap time, so it reflects the row's current place
                // in the list rather than the position it was bound at.
                onClickData.onClickData(holder.getAdapterPosition(), arrNastaList, stream.toByteArray());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrNastaList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgNasta;
        TextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgNasta = itemView.findViewById(R.id.imgNasta);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
