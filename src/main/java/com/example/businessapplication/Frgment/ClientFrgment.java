/*
 * Shows every stored client in a swipeable list and lets the user add, edit, delete or open a
 * client, or set a client's portrait from the gallery or camera. setlist reloads all clients from
 * UserBeanSqlUtil and installs a new AutoAdapter over them; it runs on view creation, on resume
 * and after each swipe-menu action. The chosen client is handed to other screens and to the
 * portrait flow through the static DataUtil.userData. A cropped portrait is written to
 * AutoToolIMG/<name>img.jpg, and the adapter loads a row's image from that same path.
 */
package com.example.businessapplication.Frgment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.businessapplication.Activity.AdditionrActivity;
import com.example.businessapplication.Activity.CompileActivity;
import com.example.businessapplication.Activity.UserActivity;
import com.example.businessapplication.R;
import com.example.businessapplication.SQL.UserBean;
import com.example.businessapplication.Util.DataUtil;
import com.example.businessapplication.Util.UserBeanSqlUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@SuppressLint("ValidFragment")
public class ClientFrgment extends Fragment {


    @Bind(R.id.id_client_add)
    ImageView mIdClientAdd;
    @Bind(R.id.id_client_list)
    SwipeMenuRecyclerView mIdClientList;
    private LinearLayoutManager mLinearLayoutManager;
    private Context mContext;
    private AutoAdapter mAutoAdapter;
    private Intent mIntent;
    private Activity mActivity;
    /**
     * Replaced on each setlist call. The swipe menu indexes it by adapter position, and this works
     * because the adapter is built on this same list.
     */
    private List<UserBean> mUserBeans;
    /**
     * Path the camera is asked to write to. It is set in the permission callback and read back
     * when request 1008 returns.
     */
    private String mFilePath;
    private FileInputStream mInputStream;
    /**
     * Crop target paths, kept only for logging.
     */
    private String mAbsolutePath;
    private String mAbsolutePath1;

    /**
     * Keeps the given context until onAttach replaces it with the host activity.
     */
    @SuppressLint("ValidFragment")
    public ClientFrgment(Context context) {
        this.mContext = context;
    }

    public ClientFrgment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // The system recreates the fragment through the no-argument constructor.
        this.mContext = activity;
    }

    /**
     * Returns the activity saved in onAttach, or null before the fragment is attached.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgment_client, null);
        // This binds mIdClientAdd and mIdClientList, so it must run before initList() and
        // setlist(), which both use mIdClientList.
        ButterKnife.bind(this, view);
        initList();
        setlist();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database whenever the fragment returns to the front, so clients added
        // in AdditionrActivity or edited in CompileActivity appear.
        setlist();
    }

    /**
     * Queries all clients and sets a fresh adapter instead of notifying the old one. Callers rely
     * on this to show inserts, edits and deletions.
     */
    private void setlist() {
        mUserBeans = UserBeanSqlUtil.getInstance().searchAll();
        Log.d("ClientFrgment", "有多少行:" + mUserBeans.size());
        mAutoAdapter = new AutoAdapter(mUserBeans);
        mIdClientList.setAdapter(mAutoAdapter);
        mIdClientList.setNestedScrollingEnabled(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views, so setlist must not run again until onCreateView binds a new
        // view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.id_client_add)
    public void onViewClicked(View view) {
        // Only the add button is routed here. Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.id_client_add:
                startActivity(new Intent(mContext, AdditionrActivity.class));
                break;
        }
    }

    //添加
    private void initList() {
        //隔行分界线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.colorgray), -1, 5, 99);
        mIdClientList.addItemDecoration(itemDecoration);
        //RecyclerView布局管理器
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mIdClientList.setLayoutManager(mLinearLayoutManager);
        mIdClientList.setFocusable(false);
        // 设置监听器。 左滑右滑，
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem editItem = new SwipeMenuItem(mContext);
                editItem.setText("编辑");
                // Edit and delete share one width, so the open menu is twice this value wide.
                int itemWidth = 200;
                editItem.setWidth(itemWidth);
                editItem.setBackgroundColor(getResources().getColor(R.color.colorgray));
                editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                editItem.setTextColor(Color.WHITE);
                rightMenu.addMenuItem(editItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setText("删除");
                deleteItem.setWidth(itemWidth);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.colorred));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTextColor(Color.WHITE);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        // 菜单响应
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧還是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                Log.d("ClientFrgment", "menuPosition:" + adapterPosition + "#" + menuPosition);
                UserBean userBean = mUserBeans.get(adapterPosition);
                String name = userBean.getName();

                if (menuPosition == 0) {
                    // The client is handed to CompileActivity through this static field, not
                    // through intent extras.
                    DataUtil.userData = userBean;
                    startActivity(new Intent(mContext, CompileActivity.class));
                } else {
                    UserBeanSqlUtil.getInstance().delByName(name);
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                }
                // Rebuilds the list in both branches. After a delete this removes the row; after
                // an edit, onResume reloads it again when CompileActivity returns.
                setlist();
            }
        };
        // 设置菜单创建器。
        mIdClientList.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        mIdClientList.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // 通过开启滑动来删除Item。这里不开启
        mIdClientList.setItemViewSwipeEnabled(false);
        // 第一种:不支持拖拽，不支持滑动。相当于你没开启。
        // 第二种:支持拖拽，不支持滑动。
        // 第三种:支持滑动，不支持拖拽。
        // 第四种:支持拖拽，支持滑动。
        // 开启拖拽来稍拽排序或者Item,设置了true就可以拖拽
        mIdClientList.setLongPressDragEnabled(true);
        // 设置拖拽排序监听。
        final OnItemMoveListener onItemMove = new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                final int fromPosition = srcHolder.getAdapterPosition();
                final int toPosition = targetHolder.getAdapterPosition();
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 此方法在Item拖拽状态下被划除时执行。这里暂时用不着。
                final int position = srcHolder.getAdapterPosition();
            }
        };

        // 开启拖拽来稍拽排序或者Item,设置了true就可以拖拽
        mIdClientList.setLongPressDragEnabled(true);
        // 只有设置了拖拽排序的监听才会起作用。
        mIdClientList.setOnItemMoveListener(onItemMove);

        mIdClientList.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
            }
        });
    }


    //点击图片编辑图片
    private void showDialog() {
        //		初始化布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.client_dialog, null, false);
        //初始化对话框
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(inflate)
                .create();

        Button select = inflate.findViewById(R.id.id_dialog_select);
        Button photograph = inflate.findViewById(R.id.id_dialog_photograph);
        Button cancel = inflate.findViewById(R.id.id_dialog_cancel);

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从相册中选取图片
                // 设置数据类型为图片类型
                mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                mIntent.setType("image/*");
                // 打开系统文件管理器，并请求返回数据
                startActivityForResult(mIntent, 1001);
                dialog.dismiss();
            }
        });
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acp asks for the CAMERA permission at runtime and then calls onGranted or
                // onDenied.
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {

                                try {
                                    // Each capture overwrites photo.png in the external storage
                                    // root. Request 1008 later reads this same path.
                                    mFilePath = Environment.getExternalStorageDirectory().getPath();
                                    mFilePath = mFilePath + "/photo.png";
                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri = Uri.fromFile(new File(mFilePath));
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(mIntent, 1008);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                Toast.makeText(mContext, "缺少必要权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                // Dismisses the dialog as soon as the request is made, without waiting for the
                // permission answer.
                dialog.dismiss();

            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // 对话框的位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Request 1001 returns a gallery pick and request 1008 returns a camera capture. If the pick
     * is cancelled, data is null, and the resulting exception is caught and only logged, so no
     * crop starts. A cancelled capture is ignored, so an old photo file is not cropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            try {

                //获取系统返回的照片的Uri
                Uri selectedImage = data.getData();
                // mkdir creates only the last folder, so the external storage root must already
                // exist.
                File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG");
                if (!file.exists()) {
                    file.mkdir();
                }
                // Names the crop output after the client in DataUtil.userData. This is the same
                // path onBindViewHolder loads, so a client named A gets AutoToolIMG/Aimg.jpg and
                // that row shows it once the list is rebound.
                File file1 = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", DataUtil.userData.getName() + "img.jpg");
                Log.d("VerifyResult", "file1:" + file1);
                mAbsolutePath = file1.getAbsolutePath();
                Log.d("VerifyResult", "图片路径:" + mAbsolutePath);
                // Crops to a square no larger than 500 by 500. The crop is started from the host
                // activity, so its result returns to the activity and not to this method.
                UCrop.of(selectedImage, Uri.fromFile(file1))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .start((Activity) mContext);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Unlike 1001, this branch runs only on RESULT_OK.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            try {
                Uri imageUri = null;
                try {
                    // Decodes the captured file and inserts it into MediaStore. The returned URL
                    // string becomes the crop source in place of the raw file path.
                    mInputStream = new FileInputStream(mFilePath);
                    Bitmap bitmap = BitmapFactory.decodeStream(mInputStream);
                    String url = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);
                    imageUri = Uri.parse(url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        mInputStream.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Builds the same folder and per-client file name as the gallery branch, so both
                // sources replace one portrait.
                File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG");
                if (!file.exists()) {
                    file.mkdir();
                }
                File file1 = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", DataUtil.userData.getName() + "img.jpg");
                mAbsolutePath1 = file1.getAbsolutePath();
                Log.d("VerifyResult", "路径：" + mAbsolutePath1);
                UCrop.of(imageUri, Uri.fromFile(file1))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .start((Activity) mContext);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Adapter over the list passed by setlist. It holds that list as is, so row positions match
     * mUserBeans.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        List<UserBean> list;

        public AutoAdapter(List<UserBean> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建ViewHolder返回
            return new AutoViewHolder(View.inflate(mContext, R.layout.client_listview, null));
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type, which is why one menu layout in onCreateMenu serves every row.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            AutoViewHolder viewHolder = (AutoViewHolder) holder;
            // Each row shows its client's name and number.
            UserBean userBean = list.get(position);
            String name = userBean.getName();
            viewHolder.username.setText(name);
            String number = userBean.getNumber();
            viewHolder.phonenumber.setText(number);

            // A portrait tap records the client first, because showDialog and onActivityResult
            // read it from DataUtil.userData.
            viewHolder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataUtil.userData = userBean;
                    showDialog();
                }
            });
            // A tap elsewhere on the row opens UserActivity, passing the client through the same
            // static field.
            viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataUtil.userData = userBean;
                    startActivity(new Intent(mContext, UserActivity.class));
                }
            });
            // Loads the portrait by client name from AutoToolIMG. The else branch resets the image
            // so a recycled holder does not keep the previous row's bitmap.
            File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", name + "img.jpg");
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                viewHolder.portrait.setImageBitmap(bitmap);
            } else {
                viewHolder.portrait.setImageResource(R.drawable.figure_one);
            }

        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        //自定义ViewHolder
        private class AutoViewHolder extends RecyclerView.ViewHolder {
            TextView username;
            TextView phonenumber;
            ImageView portrait;
            LinearLayout linear;

            public AutoViewHolder(View itemView) {
                super(itemView);
                linear = itemView.findViewById(R.id.id_linear);
                username = itemView.findViewById(R.id.id_client_username);
                phonenumber = itemView.findViewById(R.id.id_client_phonenumber);
                portrait = itemView.findViewById(R.id.id_client_portrait);
            }
        }
    }
}
