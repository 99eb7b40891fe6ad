/*
 * Shows PPT template categories as six three-column grids. initView finds the six RecyclerViews in
 * the root inflated by onCreateView and reads a PptTypeInfo from SP.INSTANCE.getMTypeList(). When
 * that value is non-null, successful and carries code 200, its data goes to setTypeLists.
 * setTypeLists sorts the entries into six public lists by exact typeDesc and gives each grid its
 * own PptTypeListAdapter subclass, whose onBindView reads the matching list by position. Tapping a
 * type name plays the SoundEffectManager click and opens ListPptActivity with the type id as a
 * string and the type name.
 */
package com.pritevex.app.activity.ppt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pritevex.app.R;
import com.pritevex.app.adapter.PptTypeListAdapter;
import com.selredex.app.activity.ppt.ListPptActivity;
import com.pritevex.app.info.PptTypeInfo;
import com.pritevex.app.view.SP;
import com.pritevex.app.view.SoundEffectManager;
import com.pritevex.common.base.BaseFragment;
import com.pritevex.common.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class FragmentPPT extends BaseFragment {
    private RecyclerView mRecyclerView01, mRecyclerView02, mRecyclerView03, mRecyclerView04, mRecyclerView05, mRecyclerView06;
    private View rootView;
    /**
     * The six lists are cleared and refilled on each setTypeLists call. Each adapter reads its
     * list live at bind time, so later changes to a list show up in that grid after the next
     * notify.
     */
    public List<PptTypeInfo.Data> enterpriseList = new ArrayList<>();
    public List<PptTypeInfo.Data> educationList = new ArrayList<>();
    public List<PptTypeInfo.Data> medicineList = new ArrayList<>();
    public List<PptTypeInfo.Data> industryList = new ArrayList<>();
    public List<PptTypeInfo.Data> festivalList = new ArrayList<>();
    public List<PptTypeInfo.Data> otherList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, attachToRoot is ignored and the inflated layout itself is returned.
        // It is kept in rootView because initView searches it rather than any other view.
        rootView = inflater.inflate(R.layout.frgment_home_ppt, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout that onCreateView inflates.
        return R.layout.frgment_home_ppt;
    }

    @Override
    public void initView() {

        mRecyclerView01 = rootView.findViewById(R.id.mRecyclerView01);
        mRecyclerView02 = rootView.findViewById(R.id.mRecyclerView02);
        mRecyclerView03 = rootView.findViewById(R.id.mRecyclerView03);
        mRecyclerView04 = rootView.findViewById(R.id.mRecyclerView04);
        mRecyclerView05 = rootView.findViewById(R.id.mRecyclerView05);
        mRecyclerView06 = rootView.findViewById(R.id.mRecyclerView06);

        // setTypeLists runs only when all three checks pass; otherwise the six lists stay as they
        // were and no adapters are attached.
        PptTypeInfo typeList = SP.INSTANCE.getMTypeList();
        if(typeList!=null){
            if (typeList.success){
                if (typeList.code==200){
                    setTypeLists(typeList.data);
                }
            }
        }


    }

    @Override
    public void setListener() {
    }

    /**
     * Sorts entries by typeDesc and keeps their original order within each list. For example,
     * descs "学校教育", "学校教育" and "节日分类" give educationList two entries, festivalList one and the
     * other four lists none. An entry whose typeDesc matches none of the six labels is dropped.
     * result must be non-null, and each typeDesc must be non-null, because a switch on a null
     * String throws.
     */
    private void setTypeLists(List<PptTypeInfo.Data> result) {
        // 按分类描述把类型分到六个列表
        enterpriseList.clear();
        educationList.clear();
        medicineList.clear();
        industryList.clear();
        festivalList.clear();
        otherList.clear();
        for (int i = 0; i < result.size(); i++) {
            switch (result.get(i).typeDesc) {
                case "企业职场":

                    enterpriseList.add(result.get(i));
                    break;
                case "学校教育":

                    educationList.add(result.get(i));
                    break;
                case "医学医疗":
                    medicineList.add(result.get(i));
                    break;
                case "行业分类":
                    industryList.add(result.get(i));
                    break;
                case "节日分类":
                    festivalList.add(result.get(i));
                    break;
                case "其他分类":
                    otherList.add(result.get(i));
                    break;
            }
        }//for

        // Each anonymous adapter binds from a fixed list, and the list it indexes in onBindView
        // must be the one passed to updateData, or positions and item counts fall out of step.
        PptTypeListAdapter adapter01 = new PptTypeListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                // The position i indexes enterpriseList, which is the list given to updateData
                // below.
                final PptTypeInfo.Data bean = enterpriseList.get(i);
                final TextView tv_title = holder.getView(R.id.tv_status_text);
                tv_title.setText(bean.typeName);
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectManager.INSTANCE.playClick();
                        // typeId is turned into a string by concatenation, e.g. 12 becomes "12".
                        ListPptActivity.launch(getActivity(), bean.typeId+"", bean.typeName);
                    }
                });

            }
        };
        adapter01.updateData(enterpriseList);
        // Three columns laid out vertically; the same setup is repeated for all six grids.
        mRecyclerView01.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView01.setAdapter(adapter01);
        // The refresh after setAdapter makes the grid bind the list contents filled in just above.
        adapter01.notifyDataSetChanged();

        // Same pattern as adapter01, reading educationList.
        PptTypeListAdapter adapter02 = new PptTypeListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                final PptTypeInfo.Data bean = educationList.get(i);
                final TextView tv_title = holder.getView(R.id.tv_status_text);
                tv_title.setText(bean.typeName);

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectManager.INSTANCE.playClick();
                        ListPptActivity.launch(getActivity(), bean.typeId+"", bean.typeName);
                    }
                });


            }
        };
        adapter02.updateData(educationList);
        mRecyclerView02.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView02.setAdapter(adapter02);
        adapter02.notifyDataSetChanged();

        // Same pattern, reading medicineList.
        PptTypeListAdapter adapter03 = new PptTypeListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                final PptTypeInfo.Data bean = medicineList.get(i);
                final TextView tv_title = holder.getView(R.id.tv_status_text);
                tv_title.setText(bean.typeName);

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectManager.INSTANCE.playClick();
                        ListPptActivity.launch(getActivity(), bean.typeId+"", bean.typeName);
                    }
                });


            }
        };
        adapter03.updateData(medicineList);
        mRecyclerView03.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView03.setAdapter(adapter03);
        adapter03.notifyDataSetChanged();

        // Same pattern, reading industryList.
        PptTypeListAdapter adapter04 = new PptTypeListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                final PptTypeInfo.Data bean = industryList.get(i);
                final TextView tv_title = holder.getView(R.id.tv_status_text);
                tv_title.setText(bean.typeName);


                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectManager.INSTANCE.playClick();
                        ListPptActivity.launch(getActivity(), bean.typeId+"", bean.typeName);
                    }
                });


            }
        };
        adapter04.updateData(industryList);
        mRecyclerView04.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView04.setAdapter(adapter04);
        adapter04.notifyDataSetChanged();

        // Same pattern, reading festivalList.
        PptTypeListAdapter adapter05 = new PptTypeListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                final PptTypeInfo.Data bean = festivalList.get(i);
                final TextView tv_title = holder.getView(R.id.tv_status_text);
                tv_title.setText(bean.typeName);

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectManager.INSTANCE.playClick();
                        ListPptActivity.launch(getActivity(), bean.typeId+"", bean.typeName);
                    }
                });


            }
        };
        adapter05.updateData(festivalList);
        mRecyclerView05.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView05.setAdapter(adapter05);
        adapter05.notifyDataSetChanged();

        // Same pattern, reading otherList, which holds entries whose typeDesc is "其他分类".
        PptTypeListAdapter adapter06 = new PptTypeListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                final PptTypeInfo.Data bean = otherList.get(i);
                final TextView tv_title = holder.getView(R.id.tv_status_text);
                tv_title.setText(bean.typeName);

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectManager.INSTANCE.playClick();
                        ListPptActivity.launch(getActivity(), bean.typeId+"", bean.typeName);
                    }
                });


            }
        };
        adapter06.updateData(otherList);
        mRecyclerView06.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView06.setAdapter(adapter06);
        // This last refresh completes the grid setup; nothing else is bound until setTypeLists is
        // called again.
        adapter06.notifyDataSetChanged();
    }
}
