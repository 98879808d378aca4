/*
 * A banner that pages through a list of items, one ImageView per page, under a row of dot
 * indicators, and moves to the next page every 3 seconds. setItems builds the dots and a new
 * adapter, then starts the timer. The shared handler runs cycleTask, which advances currentIndex
 * and calls setCurrentItem; that fires onPageSelected, which repaints the dots. Touching the pager
 * cancels the pending advance until the finger lifts, and each time the pager settles idle the
 * timer is scheduled again. The caller's ItemCallback loads each image and receives clicks.
 */
package com.example.imagecycleview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 广告循环播放控件
 */
public class ImageCycleView<T> extends LinearLayout {
    private Context context;

    private ViewPager pager = null;
    private ImageView currentDot = null;
    private ViewGroup dotContainer = null;
    private ImageView[] dots = null;
    /**
     * Index of the selected page; onPageSelected writes it and cycleTask advances it, so a manual
     * swipe and the timer share one position.
     */
    private int currentIndex = 0;
    private CyclePagerAdapter pagerAdapter;
    /**
     * Pixels per dp, used only to size the dots in setItems.
     */
    private float density;
    /**
     * Created with no Looper argument, so it posts to the thread that built the view, normally the
     * UI thread, where setCurrentItem may be called.
     */
    private Handler handler = new Handler();

    public ImageCycleView(Context context) {
        this(context, null);
    }


    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Example: at density 2.0 an 8 dp dot becomes (int)(16 + 0.5) = 16 px; adding 0.5 before
        // truncating rounds to the nearest pixel.
        density = context.getResources().getDisplayMetrics().density;

        // Inflated with this view as parent, so the findViewById calls below find the pager and
        // dot container.
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);

        pager = findViewById(R.id.adv_pager);
        pager.setOnPageChangeListener(new PageChangeListener());
        // Returning false leaves the swipe to the pager. Every action except ACTION_UP (down,
        // move, cancel) removes the pending advance, and lifting the finger schedules a fresh one.
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startAutoCycle();
                        break;
                    default:
                        stopAutoCycle();
                        break;
                }

                return false;
            }
        });

        dotContainer = findViewById(R.id.viewGroup);
    }

    /**
     * 开始轮播
     */
    private void startAutoCycle() {
        // Removing first keeps at most one cycleTask pending, so repeated starts from touch-up,
        // idle and setItems do not stack and shorten the interval.
        stopAutoCycle();
        handler.postDelayed(cycleTask, 3000);
    }

    /**
     * 停止轮播
     */
    private void stopAutoCycle() {
        handler.removeCallbacks(cycleTask);
    }

    /*异步任务:进行自动轮播任务切换 */
    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // dots is null until setItems runs. With 3 items, index 2 becomes 3, equals the length
            // and wraps to 0, so the pager jumps back to the first page. Nothing is re-posted
            // here; the next run comes from onPageScrollStateChanged when the scroll goes idle.
            if (dots != null) {
                currentIndex++;
                if (currentIndex == dots.length) {
                    currentIndex = 0;
                }
                pager.setCurrentItem(currentIndex);
            }
        }
    };

    /**
     * 填充图像数据
     */
    public void setItems(ArrayList<T> items, ItemCallback callback) {
        // Old dots are cleared, so a second setItems call replaces the indicator row rather than
        // adding to it.
        dotContainer.removeAllViews();
        int size = items.size();
        dots = new ImageView[size];

        for (int i = 0; i < size; i++) {
            // currentDot only holds the dot under construction; dots keeps all of them.
            currentDot = new ImageView(context);
            // Each dot is 8 dp square with 5 dp padding and 1 dp margins.
            int px = (int) (8 * density + 0.5f);
            int padding = (int) (5 * density + 0.5f);
            int margin = (int) (1 * density + 0.5f);
            LayoutParams params = new LayoutParams(px, px);
            params.setMargins(margin, margin, margin, margin);
            currentDot.setLayoutParams(params);
            currentDot.setPadding(padding, padding, padding, padding);
            dots[i] = currentDot;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.ellipse_1_fortune); // 默认选中第一项
            } else {
                dots[i].setBackgroundResource(R.drawable.ellipse_1_copy_3_fortune);
            }
            dotContainer.addView(dots[i]);
        }

        // A new adapter each call, so views recycled by the previous adapter are dropped with it.
        pagerAdapter = new CyclePagerAdapter(context, items, callback);
        pager.setAdapter(pagerAdapter);
        // The first automatic advance comes 3 seconds after the items are set.
        startAutoCycle();
    }

    /**
     * 滑动事件监听处理
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Storing the position means that after a manual swipe the timer continues from the
            // page the user landed on.
            currentIndex = position;
            dots[position].setBackgroundResource(R.drawable.ellipse_1_fortune);

            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i].setBackgroundResource(R.drawable.ellipse_1_copy_3_fortune);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle follows both user swipes and the timer's own scroll, so this restart keeps the
            // cycle going.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // 开启轮播
                startAutoCycle();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }


    /**
     * 轮播适配
     */
    private class CyclePagerAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<T> items = new ArrayList<>();
        /**
         * Views handed back by destroyItem; instantiateItem takes from this pool before creating a
         * new ImageView.
         */
        private ArrayList<ImageView> recycledViews;

        private ItemCallback callback;

        /**
         * 轮播适配
         *
         * @param context  上下文
         * @param items    数据列表
         * @param callback 回调
         */
        public CyclePagerAdapter(Context context, ArrayList<T> items, ItemCallback callback) {
            this.context = context;
            this.items = items;
            this.callback = callback;
            recycledViews = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Positions run from 0 to items.size() - 1 with no wrapping; looping comes only from
            // cycleTask jumping back to 0.
            final T item = items.get(position);
            ImageView itemView;

            // Only new views get layout params and FIT_XY; reused views keep the ones set when
            // they were created.
            if (recycledViews.isEmpty()) {
                itemView = new ImageView(context);
                itemView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                itemView = recycledViews.remove(0);
            }

            // The listener is replaced on every bind, so a reused view reports its current
            // position and not the one it was first built for.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, v);
                }
            });

            // The tag holds the bound item, so the view carries its data.
            itemView.setTag(item);
            container.addView(itemView);
            // bindImage runs after the view is added, on either a new or a reused view.
            callback.bindImage(item, itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            ImageView itemView = (ImageView) object;
            container.removeView(itemView);
            recycledViews.add(itemView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * 图片轮播视图数据项点击回调接口
     */
    public interface ItemCallback<T> {

        /**
         * 填充ImageView数据
         */
        void bindImage(T item, ImageView imageView);

        /**
         * 单击事件回调
         */
        void onItemClick(int position, View imageView);
    }

}
