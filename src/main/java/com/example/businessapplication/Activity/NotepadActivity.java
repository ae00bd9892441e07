/*
 * Lists the stored notes and sends the user to MemoActivity to add or edit them. onCreate binds
 * views, sets up the list's layout, divider, swipe menu and drag handling in sideslip, then loads
 * data with setlist. onResume calls setlist again, so the list is reloaded after returning from
 * the editor. The note the editor opens is passed through the static DataUtil.mccalBean: a row tap
 * or the edit menu item sets it, and the add button clears it. The delete menu item removes the
 * note from the store and reloads the list.
 */
package com.example.businessapplication.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.businessapplication.R;
import com.example.businessapplication.SQL.MccalBean;
import com.example.businessapplication.Util.DataUtil;
import com.example.businessapplication.Util.MccalBeanSqlUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

public class NotepadActivity extends AppCompatActivity {


    @Bind(R.id.id_notepad_fin)
    ImageView mIdNotepadFin;
    @Bind(R.id.id_notepad_add)
    ImageView mIdNotepadAdd;
    @Bind(R.id.id_recyclerView)
    SwipeMenuRecyclerView mIdRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private AutoAdapter mAutoAdapter;
    /**
     * This is the same list object the current adapter holds. The swipe menu listener indexes it
     * with the adapter position, so setlist must replace both together to keep positions aligned.
     */
    private List<MccalBean> mMccalBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notepad);
        ButterKnife.bind(this);
        //侧滑删除
        sideslip();
        //生成列表
        setlist();
    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate on first launch, so the store is read twice then.
        // Its purpose is to pick up notes saved or changed in MemoActivity.
        super.onResume();
        //生成列表
        setlist();
    }


    //生成列表
    private void setlist() {
        //从本地获取数据
        mMccalBeans = MccalBeanSqlUtil.getInstance().searchAll();
        // Every call builds a fresh adapter from a new query rather than updating the old one,
        // replacing whatever the list showed.
        Log.d("ClientFrgment", "有多少行:" + mMccalBeans.size());
        //从本地获取的数据给适配器
        mAutoAdapter = new AutoAdapter(mMccalBeans);
        //将适配器的内容给RecyclerView
        mIdRecyclerView.setAdapter(mAutoAdapter);
        //禁止嵌套滑动
        mIdRecyclerView.setNestedScrollingEnabled(false);
    }

    //侧滑删除
    private void sideslip() {
        //分割线
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.colorgray),
                -1, 5, 99);
        mIdRecyclerView.addItemDecoration(defaultItemDecoration);
        //纵向
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //绑定
        mIdRecyclerView.setLayoutManager(mLinearLayoutManager);
        //取消焦点
        mIdRecyclerView.setFocusable(false);
        //设置 侧滑样式
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Both menu items share this width and fill the row's height.
                int width = 200;
                //设置 编辑按钮
                SwipeMenuItem edit_menu = new SwipeMenuItem(NotepadActivity.this);
                edit_menu.setText("编辑");
                edit_menu.setWidth(width);
                edit_menu.setBackgroundColor(getResources().getColor(R.color.colorgray));
                edit_menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                edit_menu.setTextColor(Color.WHITE);

                //设置 删除按钮
                SwipeMenuItem delete_menu = new SwipeMenuItem(NotepadActivity.this);
                delete_menu.setText("删除");
                delete_menu.setWidth(width);
                delete_menu.setBackgroundColor(getResources().getColor(R.color.colorred));
                delete_menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                delete_menu.setTextColor(Color.WHITE);
                //添加 按钮
                rightMenu.addMenuItem(edit_menu);
                // Items get positions in the order they are added, so edit is 0 and delete is 1.
                // onItemClick relies on this when it tests position == 1.
                rightMenu.addMenuItem(delete_menu);
            }
        };
        SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closing the menu first leaves the row in its normal state before setlist
                // rebuilds the list at the end.
                menuBridge.closeMenu();
                //获取方向
                int direction = menuBridge.getDirection();
                //适配器的索引
                int adapterPosition = menuBridge.getAdapterPosition();
                //菜单项的索引
                int position = menuBridge.getPosition();
                //获取数据
                final MccalBean mccalBean = mMccalBeans.get(adapterPosition);
                // adapterPosition can index mMccalBeans because it is the list the adapter draws
                // from. For example, opening the menu on the third row gives 2 and picks the third
                // stored note.
                String matter = mccalBean.getMatter();
                //判断是删除
                if (position == 1) {
                    //删除数据
                    MccalBeanSqlUtil.getInstance().delByMatter(matter);
                    // The note to delete is looked up by its text. The setlist call at the end
                    // rereads the store so the row disappears.
                    Toast.makeText(NotepadActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    //判断是编辑
                } else {
                    //给静态变量 数据
                    DataUtil.mccalBean = mccalBean;
                    //跳转Activity
                    startActivity(new Intent(NotepadActivity.this, MemoActivity.class));
                }
                //刷新 显示界面
                setlist();
            }
        };
        //绑定 侧滑菜单
        mIdRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //禁止侧滑
        mIdRecyclerView.setItemViewSwipeEnabled(false);
        //开启长按拖拽
        mIdRecyclerView.setLongPressDragEnabled(true);
        // Rows are removed only through this menu listener, since item-view swipe was turned off
        // above; a long press starts a drag instead.
        mIdRecyclerView.setSwipeMenuItemClickListener(itemClickListener);
        //移动监听
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            //移动回调
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                return true;
            }

            //当侧滑删除的时候
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
            }
        };
        //开启拖拽
        mIdRecyclerView.setLongPressDragEnabled(true);
        //滑动 控制
        mIdRecyclerView.setOnItemMoveListener(onItemMoveListener);
        mIdRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
            }
        });
    }

    @OnClick({R.id.id_notepad_fin, R.id.id_notepad_add,R.id.id_recyclerView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_notepad_fin:
                finish();
                break;
            // Clearing the shared bean makes MemoActivity open empty and insert rather than
            // update. Execution then falls through to the next case, whose break ends the switch.
            case R.id.id_notepad_add:
                //要将静态 数据清空
                DataUtil.mccalBean = null;
                startActivity(new Intent(NotepadActivity.this, MemoActivity.class));
            // Reached both by a click on the list view and by fall-through from the add case;
            // either way nothing more happens.
            case R.id.id_recyclerView:
                break;
        }
    }

    //适配器
    public class AutoAdapter extends RecyclerView.Adapter {
        /**
         * This holds the caller's list directly, so it and the activity's mMccalBeans are one
         * object.
         */
        List<MccalBean> list;

        //有参构造 传进数据
        public AutoAdapter(List<MccalBean> mccalBeans) {
            list = mccalBeans;
        }

        //创建item布局
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(NotepadActivity.this, R.layout.notepad_sideslip, null));
        }

        //RecyclerView 数据与视图绑定
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //向下转型 调用 控件
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            //从集合中 获取数据
            final MccalBean mccalBean = list.get(position);
            //获取 事件
            String matter = mccalBean.getMatter();
            //获取 时间
            String time = mccalBean.getTime();
            //将内容传递给控件
            autoViewHolder.incident.setText(matter);
            autoViewHolder.time.setText(time);
            //控件点击事件
            autoViewHolder.lin.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on every bind, so a recycled holder always carries the
                // bean for its current position. Tapping the row opens that note in MemoActivity
                // for editing.
                @Override
                public void onClick(View v) {
                    //给静态变量 数据
                    DataUtil.mccalBean = mccalBean;
                    //跳转Activity
                    startActivity(new Intent(NotepadActivity.this, MemoActivity.class));
                }
            });
        }

        //多少行数据
        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return list == null ? 0 : list.size();
        }

        //Item 类型
        @Override
        public int getItemViewType(int position) {
            // Every row shares one view type, so any holder can be recycled for any row.
            return 0;
        }

        //绑定控件
        private class AutoViewHolder extends RecyclerView.ViewHolder {
            TextView incident;
            TextView time;
            LinearLayout lin;

            /**
             * The three child views are looked up once per holder, so binding only sets text and
             * the click listener.
             */
            public AutoViewHolder(View itemView) {
                super(itemView);
                incident = itemView.findViewById(R.id.id_notepad_incident);
                time = itemView.findViewById(R.id.id_notepad_time);
                lin = itemView.findViewById(R.id.id_notepad_linearlayout);

            }
        }
    }
}
