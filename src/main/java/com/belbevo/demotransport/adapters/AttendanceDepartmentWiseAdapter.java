/*
 * Lists attendance entries with their name, in time and out time, tinting each row with the colour
 * code its entry carries. Row taps are reported to a listener supplied by the caller. Butter Knife
 * binds the row views into the holder. The context field is replaced by the parent's context on
 * each inflation, and the holder casts it to Activity for its typeface.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class AttendanceDepartmentWiseAdapter extends RecyclerView.Adapter<AttendanceDepartmentWiseAdapter.ViewHolder> {

    private Listeners.ItemClickListener listener;
    private List<AdminAttendanceModel.AdminAttendanceData> items;

    /**
     * Overwritten in onCreateViewHolder, so the holder constructor uses the parent's context
     * rather than the one passed in; that context must be an Activity for the cast there.
     */
    private Context context;

    public AttendanceDepartmentWiseAdapter(Context context,
                                           List<AdminAttendanceModel.AdminAttendanceData> items,
                                           Listeners.ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public AttendanceDepartmentWiseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must run before the holder is built, since the ViewHolder constructor casts this field
        // to Activity.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_attendance_departmentwise, parent, false);
        return new AttendanceDepartmentWiseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceDepartmentWiseAdapter.ViewHolder holder, int position) {
        AdminAttendanceModel.AdminAttendanceData obj = items.get(holder.getAdapterPosition());
        if (obj != null) {

            String tvNameTxt = obj.getName();
            String tv_inTimeTxt = obj.getInTime();
            String tv_outTimeTxt = obj.getOutTime();
            String colorCode = obj.getColorCode();

            holder.tvName.setText(tvNameTxt != null ? tvNameTxt : "N/A");
            // The prefix is added only when a value exists: "09:15" becomes "In Time: 09:15",
            // while a null time shows a bare "N/A".
            holder.tv_inTime.setText(tv_inTimeTxt != null ? "In Time: " + tv_inTimeTxt : "N/A");
            holder.tv_outTime.setText(tv_outTimeTxt != null ? "Out Time: " + tv_outTimeTxt : "N/A");

            // The code goes to Color.parseColor, which accepts forms such as "#RRGGBB" and throws
            // IllegalArgumentException otherwise. A null or empty code leaves the texts' current
            // colours unchanged.
            if (colorCode != null && !TextUtils.isEmpty(colorCode)) {
                holder.tvName.setTextColor(Color.parseColor(colorCode));
                holder.tv_inTime.setTextColor(Color.parseColor(colorCode));
                holder.tv_outTime.setTextColor(Color.parseColor(colorCode));
            }

            // A new listener is set on every bind. It reads getAdapterPosition at click time, so
            // the index reported is the row's current one, and it always passes null as the second
            // argument.
            holder.rl_departmentMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.getAdapterPosition(), null);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static inner class, so its constructor reads the adapter's context field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tv_inTime)
        TextView tv_inTime;

        @BindView(R.id.tv_outTime)
        TextView tv_outTime;

        @BindView(R.id.rl_departmentMain)
        RelativeLayout rl_departmentMain;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields and must run before tvName is used
            // below.
            ButterKnife.bind(this, itemView);
            tvName.setTypeface(AppUtil.getTypeface((Activity) context));
        }
    }
}
