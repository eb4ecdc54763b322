/*
 * Shows a read-only list of past cases. A caller hands a list of CaseBean_V2 to updateData, the
 * fragment-owned adapter stores it and redraws, and the nested view holder supplies the views for
 * each row. The adapter lives as long as the fragment, so data set before or between view
 * creations is kept and reattached in onCreateView. Tapping a row turns that case into JSON and
 * opens CaseDetailActivity with it. ButterKnife binds the fragment's views in onCreateView and
 * releases them in onDestroyView.
 */
package bridetix.technology.rru.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class MyHistoryCaseFragment extends BaseFragment {

    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.tvEmptyView)
    TextView tvEmptyView;
    Unbinder unbinder;
    private View rootView;

    /**
     * Created with the fragment rather than with the view, so it keeps the last list across view
     * destruction and is reattached when the view is rebuilt.
     */
    private MyHistoryCaseAdapter mAdapter = new MyHistoryCaseAdapter();


    /**
     * Safe to call before the view exists, since it only touches the adapter; the adapter stores
     * this list reference as given.
     */
    public void updateData(List<CaseBean_V2> mDatas) {
        mAdapter.setDatas(mDatas);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_history_case, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
        // XRecyclerView shows tvEmptyView when the adapter reports no rows, so a null or empty
        // list displays the empty message.
        rvList.setEmptyView(tvEmptyView);
        // Pull-to-refresh and load-more are both off, so the list only changes through updateData.
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the ButterKnife-bound fields back to null, so rvList and tvEmptyView are only
        // usable between onCreateView and this call.
        unbinder.unbind();
    }

    public static class MyHistoryCaseAdapter extends RecyclerView.Adapter<MyHistoryCaseViewHolder> {
        private List<CaseBean_V2> mDatas;

        /**
         * Captured in onCreateViewHolder and read in onBindViewHolder for the job-number string; a
         * holder is always created before it is bound, so this is set by then.
         */
        private Context context;

        public void setDatas(List<CaseBean_V2> mDatas) {
            this.mDatas = mDatas;
            // Redraws every row, because no difference between the old and new lists is computed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHistoryCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            return new MyHistoryCaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_case_history_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHistoryCaseViewHolder holder, int position) {
            CaseBean_V2 item = mDatas.get(position);
            // The label is the text_job_no string with case_no appended directly; this code adds
            // no separator between them.
            holder.tvCaseNo.setText(context.getString(R.string.text_job_no) + item.case_no);

            String status = item.getStatusString(item.status);

            holder.tvStatus.setText(status);
            holder.tvStatus.setTextColor(item.getStatusColor());
            // Both branches set visibility because holders are recycled; without the GONE branch a
            // case with no resolved_at could show the resolve time of an earlier row.
            if (item.resolved_at!=null){
                holder.resolveLayout.setVisibility(View.VISIBLE);
                holder.tvTime2.setText(Utils.parseDT(item.resolved_at));
            }else {
                holder.resolveLayout.setVisibility(View.GONE);
            }
            holder.tvTime.setText(item.getTimeString());
            // Set in both branches for the same recycling reason; a case with no violation shows
            // the fixed text NO VIOLATION.
            if (item.violation != null) {
                holder.tvInfo.setText(item.violation.name);
            } else {
                holder.tvInfo.setText("NO VIOLATION");
            }
            // The detail screen receives the whole case as a Gson JSON string under the
            // case_detail key.
            holder.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent(context, CaseDetailActivity.class);
                intent.putExtra("case_detail", App.gson.toJson(item));
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty: before any setDatas this returns 0, and a list of 3
            // cases returns 3.
            return mDatas == null ? 0 : mDatas.size();
        }
    }

    public static class MyHistoryCaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCaseNo)
        TextView tvCaseNo;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.resolveLayout)
        View resolveLayout;
        @BindView(R.id.tvTime2)
        TextView tvTime2;

        public MyHistoryCaseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
