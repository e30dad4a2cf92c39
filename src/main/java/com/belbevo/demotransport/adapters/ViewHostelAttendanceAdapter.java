/*
 * Lists hostel residents with room number, name and attendance status, and colors each row by
 * status. fillRow turns the row's status code into a display name through the code-to-name map of
 * the hosting ViewAndModifyHostelAttendanceActivity, so the adapter works only inside that
 * activity. When the adapter's mode string is CREATE, the status text also gets a down arrow.
 * bindRow also sets a click on the status text that reports the row position to the
 * ChangeStatusListener, if one has been registered through setStatusListener.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ViewAndModifyHostelAttendanceActivity;
import com.belbevo.demotransport.domains.ViewHostelBean;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;

public class ViewHostelAttendanceAdapter extends RecyclerView.Adapter {

    //region Declarations
    Activity activity;
    /**
     * Screen mode, compared with CREATE ignoring case. It is set only in the constructor, and
     * fillRow calls equalsIgnoreCase on it, so it has to be non-null.
     */
    private String status;
    private ArrayList<ViewHostelBean.ViewHostelData> hostels;
    /**
     * Optional; with no listener set, status clicks do nothing.
     */
    private ChangeStatusListener statusListener;
    //endregion

    //region Initialization

    public ViewHostelAttendanceAdapter(Activity context, ArrayList<ViewHostelBean.ViewHostelData> list, String status) {
        this.activity = context;
        this.status = status;
        this.hostels = list;

    }

    //endregion

    //region Private Methods

    /**
     * <p>Used for setting room number, name and attendance status</p>
     *
     * @param holder the view holder
     */
    @RequiresApi
    private void fillRow(ViewHolder holder) {

        ViewHostelBean.ViewHostelData hostelData = hostels.get(holder.getAdapterPosition());
        // Stays empty when the code is null or empty. In that case the status text is blank, and
        // the three colors keep whatever the recycled row had before.
        String status = "";

        if (hostelData != null) {
            String code = hostelData.getStatus();
            String roomNo = hostelData.getRoomNo();
            String name = hostelData.getName();

            if (code != null && code.length() > 0) {
                // Looks up the display name for the code. The matching below ignores case: a name
                // of Present colors all three texts colorPrimary, Absent red, Leave orange, and
                // any other name, including an empty one, light blue.
                status = ((ViewAndModifyHostelAttendanceActivity) activity).getCodeToNameMap().get(code);

                if (status.length() > 0 && status.toLowerCase().equalsIgnoreCase("present")) {
                    holder.tvRoomNo.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorPrimary, null));
                    holder.tvName.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorPrimary, null));
                    holder.tvStatus.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorPrimary, null));
                } else if (status.length() > 0 && status.toLowerCase().equalsIgnoreCase("absent")) {
                    holder.tvRoomNo.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.red_400, null));
                    holder.tvName.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.red_400, null));
                    holder.tvStatus.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.red_400, null));
                } else if (status.length() > 0 && status.toLowerCase().equalsIgnoreCase("leave")) {
                    holder.tvRoomNo.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.orange_a400, null));
                    holder.tvName.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.orange_a400, null));
                    holder.tvStatus.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.orange_a400, null));
                } else {
                    holder.tvRoomNo.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.light_blue_a400, null));
                    holder.tvName.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.light_blue_a400, null));
                    holder.tvStatus.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.light_blue_a400, null));
                }
            }

            // These texts are set whether or not a status code was present.
            holder.tvRoomNo.setText(roomNo);
            holder.tvName.setText(name);
            holder.tvStatus.setText(status);

            // The mode never changes after construction, so in a CREATE adapter every row gets the
            // arrow.
            if (this.status.equalsIgnoreCase("CREATE")) {
                holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.down_arrow,0);
            }

        }

    }

    /**
     * The listener captures the position given at bind time. Passing it to onStatusChanged boxes
     * the int as an Integer.
     */
    private  void setStatusClick(ViewHolder holder, final int position){
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusListener!=null){
                    statusListener.onStatusChanged(position);
                }
            }
        });
    }

    //endregion

    //region Overrides

    @Override
    public int getItemCount() {
        return hostels.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to the inner ViewHolder, which is the only holder type createHolder returns.
        bindRow((ViewHolder) holder, position);
    }

    //endregion

    //region Protected Methods

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_view_and_create_hostel_attendance, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Click handlers read this field when a click happens, so a listener set later also applies to
     * rows that are already bound.
     */
    public void setStatusListener(ChangeStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @RequiresApi
    public void bindRow(@NonNull ViewHolder holder, int position) {
        // Sets texts and colors first, then the click handler for this position.
        fillRow(holder);
        setStatusClick(holder,position);
    }

    //endregion

    //region ViewHolder Class

    /**
     * Notified with the row position when a row's status is clicked.
     */
    public interface ChangeStatusListener {
        void onStatusChanged(Object o);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRoomNo)
        TextView tvRoomNo;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        private View rootView;

        ViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            // Binding must come before the font calls, which read the bound fields.
            ButterKnife.bind(this, itemView);
            AppUtil.setRegularFontFromAssets(tvRoomNo, activity);
            AppUtil.setRegularFontFromAssets(tvName, activity);
            AppUtil.setRegularFontFromAssets(tvStatus, activity);
        }

    }

    //endregion
}
