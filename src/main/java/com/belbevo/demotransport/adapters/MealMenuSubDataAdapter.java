/*
 * Shows meal-menu sub-entries in a RecyclerView, each row with a text, an optional caption and an
 * optional image, and opens an image viewer when the image is tapped. onCreateViewHolder inflates
 * and styles the row. onBindViewHolder fills it from the item at its adapter position and then
 * attaches the tap listener. Image values arrive as JSON text with a servingUrl key, and the
 * binder and the tap handler unwrap it the same way.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ViewImagesActivity;
import com.belbevo.demotransport.domains.MealMenuDataSubData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MealMenuSubDataAdapter extends RecyclerView.Adapter {

    /**
     * Backing list held by reference, not copied. getItemCount and every bind and click read it by
     * adapter position.
     */
    private List<MealMenuDataSubData> items;
    private Context context;

    /**
     * Reused buffer for the viewer's image list. Each tap clears it and adds at most one entry.
     */
    private ArrayList<ViewImagesActivity.ImageViewPagerModel> selectedImages;

    public MealMenuSubDataAdapter(Context context, List<MealMenuDataSubData> items) {
        this.context = context;
        this.items = items;
        this.selectedImages = new ArrayList<>();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvText)
        TextView tvText;

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.tvImageName)
        TextView tvImageName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The context is cast to Activity for styling, so it must be one. createHolder
            // replaces it with the parent view's context just before this runs.
            AppUtil.applyTextStyle(tvImageName, (Activity) context);
            AppUtil.applyTextStyle(tvText, (Activity) context);
        }
    }


    /**
     * Attaches the tap listener on every bind. The item is looked up when the tap happens, so a
     * row that has moved since binding opens the image for its current position.
     */
    private void openImage(final ViewHolder holder) {
        holder.ivImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedImages.clear();
                        MealMenuDataSubData mealMenuDataSubData = items.get(holder.getAdapterPosition());
                        String imageUrl = mealMenuDataSubData.getImageUrl();

                        // Only values that contain the text servingUrl count as images. Anything
                        // else, including null or empty, shows a toast instead.
                        if (imageUrl != null && !TextUtils.isEmpty(imageUrl) && imageUrl.contains("servingUrl")) {

                            try {

                                // The value {"servingUrl":"abc"} yields abc. If parsing fails, the
                                // raw text is passed on unchanged, and a missing key yields an
                                // empty string.
                                JSONObject mainObject = new JSONObject(imageUrl);
                                imageUrl = mainObject.optString("servingUrl");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            ViewImagesActivity.ImageViewPagerModel model = new ViewImagesActivity.ImageViewPagerModel();

                            model.setRemoteUrl(imageUrl); // Url
                            model.setLocalPath(""); // Local Path
                            model.setFileName(mealMenuDataSubData.getImageName()); // Image Name
                            selectedImages.add(model);

                            Intent intent = new Intent(context, ViewImagesActivity.class);
                            intent.putExtra("IMAGES_TO_SHOW", selectedImages);
                            // Position 0 points at the single entry just added to the list.
                            intent.putExtra("SELECTED_POSITION", 0);

                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Impoper Imnage Url.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }


    @SuppressLint("CheckResult")
    @RequiresApi
    private void bindData(final ViewHolder holder) {

        // Reads the item at the holder's current adapter position rather than the position
        // argument passed to onBindViewHolder.
        MealMenuDataSubData mealMenuDataSubDataItem = items.get(holder.getAdapterPosition());

        if (mealMenuDataSubDataItem != null) {
            String text = mealMenuDataSubDataItem.getText();
            String imageName = mealMenuDataSubDataItem.getImageName();
            String imageUrl = mealMenuDataSubDataItem.getImageUrl();

            // Null or empty text shows N/A, so the text line is never blank.
            holder.tvText.setText(text != null && text.length() > 0 ? text : "N/A");

            // The caption is hidden with GONE, not just emptied, so it takes no space when there
            // is no image name.
            if (imageName != null && imageName.length() > 0) {
                holder.tvImageName.setVisibility(View.VISIBLE);
                holder.tvImageName.setText(imageName);
            } else {
                holder.tvImageName.setVisibility(View.GONE);
            }

            // Same servingUrl test and JSON unwrapping as the tap handler, so a row shows an image
            // exactly when tapping it would open the viewer.
            if (imageUrl != null && !TextUtils.isEmpty(imageUrl) && imageUrl.contains("servingUrl")) {
                holder.ivImage.setVisibility(View.VISIBLE);

                try {

                    JSONObject mainObject = new JSONObject(imageUrl);
                    imageUrl = mainObject.optString("servingUrl");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestOptions requestOptions = new RequestOptions();
                // The placeholder drawable is shown while Glide fetches the image.
                requestOptions.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.placeholder, null));

                Glide.with(context).setDefaultRequestOptions(requestOptions).load(imageUrl).into(holder.ivImage);
            } else {
                holder.ivImage.setVisibility(View.GONE);
            }




        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Keeps the parent's context for later Glide loads, resource lookups and the Activity cast
        // in ViewHolder.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_meal_menu_subdata, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder here comes from createHolder, so the cast to the inner ViewHolder holds.
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @RequiresApi
    public void bindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each bind sets a fresh listener, which replaces the one left from the row's previous
        // item.
        bindData(viewHolder);
        openImage(viewHolder);
    }

}
