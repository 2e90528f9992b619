/*
 * Shows a popup list of menu items just below an anchor view. addItem only records items and marks
 * the adapter dirty; show rebuilds the adapter when needed, places the popup from the anchor's
 * screen bounds, and dims the host window until dismissal restores it. Tapping a row dismisses the
 * popup, then passes the item and its position to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import java.util.ArrayList;

/**
 * 
 * PopupMenu
 * 
 * 通用popup窗口。
 * 
 */
public class PopupMenu extends PopupWindow {

    /**
     * Must be an Activity, because show and the dismiss listener cast it to change the window's
     * alpha.
     */
    private Context mContext;

    private float density;
    private int popupWidth;
    private int menuWidth;
    private int right; // list距离anchor View右边的间隔，即弹窗距anchor View右边的间隔
    private int top; // list距离anchor View底部的间隔，即弹窗距anchor View底部的间隔
    private int textGravity = 0; // list中Item的文字对齐方式

    /** 弹出的anchor View的位置 */
    private Rect anchorRect = new Rect();
    /**
     * Reused buffer for the anchor's screen coordinates, refilled on each show.
     */
    private final int[] anchorLocation = new int[2];
    /**
     * Stays 0, so showAtLocation always gets gravity 0.
     */
    private int gravity = 0;

    /** 菜单列表项 */
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
    /**
     * Set by addItem and cleared by refreshAdapter, so the list is only rebuilt when items changed
     * since the last show.
     */
    private boolean adapterDirty;
    private OnMenuItemSelectedListener listener;

    private ListView listView;

    /**
     * 
     * PopupMenu()
     * 
     * PopupMenu 的构造函数，生成一个新的PopupMenu
     * 
     * @param context
     * @param menuWidth
     *            .单位dp
     * @param menuHeight
     *            value of the height of the menu
     * @param textGravity
     */
    public PopupMenu(Context context, int menuWidth, final int menuHeight, final int textGravity) {

        mContext = context;
        density = mContext.getResources().getDisplayMetrics().density;

        // Converts dp to pixels with rounding; e.g. 150 dp at density 2 gives (int) 300.5 = 300
        // px.
        this.menuWidth = (int) (menuWidth * density + 0.5f);

        // The popup is 5 dp wider than the list; e.g. 300 + 10 = 310 px at density 2.
        popupWidth = this.menuWidth + (int) (5 * density + 0.5f);

        // With the numbers above, right = 300 + 20 = 320; an anchor whose right edge is at 1000
        // gives xPos 680, so the 310 px popup ends 10 px short of that edge.
        right = this.menuWidth + (int) (10 * density + 0.5f);
        top = (int) (10 * density + 0.5f);

        this.textGravity = textGravity;

        // Focusable plus outside touchable lets touches outside the popup close it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(popupWidth);
        // menuHeight is applied as given, without the dp conversion used for the width.
        setHeight(menuHeight);

        setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout must contain menu_list, which initListView looks up right after this.
        setContentView(inflater.inflate(R.layout.popup_menu, null));

        initListView();
    }

    private void initListView() {
        listView = (ListView) getContentView().findViewById(R.id.menu_list);
        // Fixes the list to menuWidth pixels while its height follows the content.
        listView.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();

                if (listener != null) {
                    // The position indexes menuItems directly because the adapter shows the items
                    // in list order.
                    listener.onMenuItemSelected(menuItems.get(position), position);
                }
            }

        });
    }

    public void show(View anchor) {

        anchor.getLocationOnScreen(anchorLocation);
        // Screen coordinates are used, matching showAtLocation's placement.
        anchorRect.set(anchorLocation[0], anchorLocation[1], anchorLocation[0] + anchor.getWidth(), anchorLocation[1] + anchor.getHeight());

        if (adapterDirty) {
            // The adapter is first set here, so a menu shown with no items added has an empty
            // list.
            refreshAdapter();
        }

        final int xPos = anchorRect.right - right;
        final int yPos = anchorRect.bottom + top;

        showAtLocation(anchor, gravity, xPos, yPos);

        // Dims the host window to 95% while the popup is visible.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.95f;
        ((Activity) mContext).getWindow().setAttributes(lp);

        // The listener is replaced on each show, and onDismiss restores full alpha.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 当popupWindow消失时，恢复其为原来的透明度
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 
     * refreshAdapter()
     * 
     * 刷新Adapter
     * 
     */
    private void refreshAdapter() {

        // Cleared before building, so a later show reuses this adapter until addItem runs again.
        adapterDirty = false;
        listView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                TextView v = null;

                // Styling is applied only to new views; recycled views keep it and get only text
                // and icon below.
                if (convertView == null) {
                    v = new TextView(mContext);
                    v.setTextColor(Color.parseColor("#575757"));
                    v.setTextSize(16.0f);
                    v.setGravity(Gravity.CENTER_VERTICAL | textGravity);
                    v.setPadding(4, 12, 4, 12);
                    v.setSingleLine(true);
                    // set background
                    v.setBackgroundResource(R.drawable.com_list_color);
                } else {
                    v = (TextView) convertView;
                }

                final MenuItem mi = menuItems.get(position);

                v.setText(mi.title);
                v.setCompoundDrawablePadding(20);
                // The icon goes on the left; a null icon clears any drawable left from a recycled
                // row.
                v.setCompoundDrawablesWithIntrinsicBounds(mi.icon, null, null, null);

                return v;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return menuItems.get(position);
            }

            @Override
            public int getCount() {
                return menuItems.size();
            }
        });
    }

    /**
     * 
     * addItem()
     * 
     * 添加一个条目项
     * 
     * @param mi
     */
    public void addItem(MenuItem mi) {
        // Null items are ignored and do not mark the adapter dirty.
        if (mi != null) {
            menuItems.add(mi);
            adapterDirty = true;
        }
    }

    /**
     * 
     * 条目项
     * 
     */
    public static class MenuItem {
        public CharSequence title;
        public Drawable icon;

        /**
         * 
         * MenuItem()
         * 
         * 条目项构造函数
         * 
         * @param context
         * @param title
         */
        public MenuItem(Context context, CharSequence title) {
            this.title = title;
            // No icon by default; the public field can be set after construction.
            this.icon = null;
        }
    }

    /**
     * 
     * PopupMenu.OnMenuItemSelectedListener
     * 
     * 条目被选择事件监听
     * 
     */
    public interface OnMenuItemSelectedListener {
        public void onMenuItemSelected(MenuItem mi, int index);
    }

    public void setListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }
}
