/*
 * Shows a pageable full-screen preview of the images whose urls arrive in the launching intent,
 * with a "current/total" title and a per-image description. onCreate reads the extras and hands
 * the url array to PhotoPagerAdapter, and onPageSelected keeps currentPosition in step with the
 * pager; the save action and the selection checkbox both act on whatever index currentPosition
 * holds. Local paths are shown through the shared ImageLoader. Remote urls are first downloaded on
 * a worker thread into a cache file named from the url, and the save action rebuilds that same
 * path. When the title bar is hidden the screen becomes a picker, whose choices travel in and out
 * as the text form of a SparseBooleanArray.
 */
package com.belnevia.widget.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppResources2;
import unnamed.ImageLoadingCallback;
import unnamed.ImageSplitter;
import unnamed.LogUtils;
import unnamed.OkHttpHelper;
import unnamed.SaveImageTask;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 图片预览
 */
public class PhotoActivity extends Activity implements OnClickListener,OnPageChangeListener {
    private ViewPager viewPager;

    private DisplayImageOptions displayOptions;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ShareHelper share;

    private TextView titleText;

    private TextView descText;

    private TextView backText;

    private LinearLayout titleBar;

    /**
     * Set in onStop and cleared in onStart; while it is true, dispatchTouchEvent consumes every
     * touch.
     */
    private boolean stopped;

    /**
     * Indexed by page position, so its length sets the page count and the total in the title.
     */
    private String[] imageUrls = null;

    /**
     * Read with the same index as imageUrls, so it needs an entry for every image.
     */
    private String[] descriptions = null;

    private Button backBtn;

    private Button menuBtn;

    /**
     * Index of the visible page; it starts at 0 and is written only by onPageSelected and
     * onRestoreInstanceState.
     */
    private int currentPosition;
    public boolean titleBarShown; // 控制图片预览界面中标题栏是否显示
    private LinearLayout selectBar; // 多选图片是选择条目栏

    private CheckBox selectBtn;
    private SparseBooleanArray selectedMap; // 记录选择的图片

    private int selectLimit; // 记录可选择图片的数量
    /**
     * Incoming selection in SparseBooleanArray.toString form, such as "{0=true, 3=true}"; onCreate
     * strips the braces in place before parsing.
     */
    private String selectMapText = "";
    /**
     * Sent as the user_token header on every remote image download.
     */
    private String userToken = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        share = new ShareHelper(this);
        Bundle bundle = getIntent().getExtras();
        userToken = bundle.getString("tgc");
        // Defaulting to true means a caller that omits the flag gets the plain viewer, not the
        // picker.
        titleBarShown = bundle.getBoolean("titleBarIsShow", true);
        // With no "limit" extra this is 0, and then every tap on the selection checkbox falls to
        // the limit toast.
        selectLimit = bundle.getInt("limit");
        selectMapText = bundle.getString("selectMap");
        // 根据传入的字符创数组的字符串来显示图片
        try {
            // A string array under "IMAGES" is read first; if the key holds an ArrayList instead,
            // the list wins and is copied into a new array. Any exception here is swallowed, which
            // leaves the fields as they were.
            imageUrls = bundle.getStringArray("IMAGES");
            descriptions = bundle.getStringArray("DESC");
            List<String> array = bundle.getStringArrayList("IMAGES");
            if (array != null) {
                imageUrls = new String[array.size()];
                array.toArray(imageUrls);
            }
        } catch(Exception e) {}

        // The intent's start page is overridden by STATE_POSITION when the activity is recreated
        // from saved state.
        int pagerPosition = bundle.getInt("IMAGE_POSITION", 0);
        LogUtils.d("PhotoActivity", "imageUrls:" + imageUrls + " position:" + pagerPosition);
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        // Options shared by every page: RGB_565 stores two bytes per pixel instead of four,
        // EXACTLY scales the image to the target size, and RoundedBitmapDisplayer rounds its
        // corners with a 300-pixel radius. EXIF orientation is applied, and files are cached on
        // disk.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(300))
                .considerExifParams(true)
                .build();

        selectBar = (LinearLayout) findViewById(AppResources2.id.photoSelectLinear);
        backText = (TextView) findViewById(AppResources2.id.backTxt);
        selectBtn = (CheckBox) findViewById(AppResources2.id.photoSelect);

        titleBar = (LinearLayout) findViewById(AppResources2.id.photoTitleBar);
        backBtn = (Button)findViewById(AppResources2.id.left_button_back);
        titleText = (TextView) findViewById(AppResources2.id.photo_title);
        descText = (TextView) findViewById(AppResources2.id.photo_desc);
        menuBtn = (Button)findViewById(AppResources2.id.right_menu_button);

        viewPager = (ViewPager) findViewById(AppResources2.id.viewPager);
        // A 30-pixel black gap separates neighbouring pages while swiping.
        viewPager.setPageMargin(30);
        viewPager.setPageMarginDrawable(new ColorDrawable(Color.BLACK));
        viewPager.setAdapter(new PhotoPagerAdapter(getApplicationContext(), imageLoader, displayOptions, imageUrls, titleBar, descText));
        // The listener is registered before setCurrentItem so that moving to a non-zero start page
        // reaches onPageSelected and currentPosition follows it.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(pagerPosition);
        // The title and description are filled here as well as in onPageSelected; pagerPosition 2
        // with five urls reads "3/5".
        titleText.setText((pagerPosition+1) + "/" + imageUrls.length);
        descText.setText(descriptions[pagerPosition]);
        menuBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(PhotoActivity.this);
                dialog.builder();
                dialog.addSheetItem("保存到本地", null, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        // Saves the disk-cache file for the page that currentPosition points at,
                        // so currentPosition must track the visible page. A remote image is not in
                        // the disk cache under its url: the page downloaded it to <cache>/<hash>.jpg.
                        File cached = imageLoader.getDiskCache().get(imageUrls[currentPosition]);
                        // SaveImageTask receives a File either way. The fallback must match the
                        // path that createPageView builds: the cache directory, then the url's
                        // HashCodeFileNameGenerator name, then ".jpg".
                        new SaveImageTask(PhotoActivity.this).execute(cached != null ? cached : new File(
                                StorageUtils.getCacheDirectory(PhotoActivity.this),
                                new HashCodeFileNameGenerator().generate(imageUrls[currentPosition]) + ".jpg"));
                    }
                });
                dialog.show();
            }
        });

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A hidden title bar switches the screen into picker mode: the title and description go
        // away, the select bar appears, and selectedMap is created, so it stays null in the plain
        // viewer.
        if (!titleBarShown) {
            titleBar.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            selectBar.setVisibility(View.VISIBLE);
            selectedMap = new SparseBooleanArray();
            if (!StringUtils.isEmpty(selectMapText)) {
                // Drops the first and last characters, the braces, so the text needs at least two
                // characters. For "{}" the remainder is empty and nothing is parsed.
                String s = selectMapText.substring(1, selectMapText.length() - 1);
                if (!StringUtils.isEmpty(s)) {
                    selectMapText = selectMapText.substring(1, selectMapText.length() - 1);
                    String[] selectMapStr = selectMapText.split(",");
                    for (int i = 0; i < selectMapStr.length; i++) {
                        // Each entry splits only at its first "=", and trim removes the space that
                        // follows each comma, so " 3=true" becomes key 3 with value true.
                        String image[] = selectMapStr[i].split("=", 2);
                        selectedMap.put(Integer.parseInt(image[0].trim()), Boolean.valueOf(image[1].trim()));
                    }
                }
            }
            // A page that is not in the map reads as false, which leaves the box unchecked.
            selectBtn.setChecked(selectedMap.get(pagerPosition));
        }

        backText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent backIntent = new Intent();
                // The result uses the same "{key=value, ...}" text that onCreate parses, so the
                // caller can pass it back in as "selectMap".
                backIntent.putExtra("selectionMap", selectedMap.toString());
                setResult(RESULT_OK, backIntent);
                finish();
            }
        });

        selectBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 只能选择一张图片的情况
                if (selectLimit == 1 && !selectedMap.get(currentPosition)) {
                    // With a limit of one, choosing a new image first drops the earlier choice, so
                    // the put below always has room.
                    selectedMap.clear();
                }
                // 点击被选中的图片时取消图片的选择
                if (selectedMap.get(currentPosition)) {
                    // Tapping an image that is already selected unselects it; the CheckBox has
                    // already toggled itself to unchecked.
                    selectedMap.delete(currentPosition);
                } else if (selectedMap.size() < selectLimit) {
                    // With a limit of 3 and two images picked, this adds the third; the next
                    // unselected tap falls to the branch below.
                    selectedMap.put(currentPosition, true);
                } else {
                    // The click has already checked the box, so it is unchecked again to match the
                    // map.
                    selectBtn.setChecked(false);
                    ToastUtils.showToast(PhotoActivity.this, "最多选择" + selectLimit + "张");
                }
            }
        });
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible page so that onCreate and onRestoreInstanceState can return to it.
        outState.putInt("STATE_POSITION", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores both the index used by save and select and the page the pager shows.
        currentPosition = savedInstanceState.getInt("STATE_POSITION");
        viewPager.setCurrentItem(currentPosition);
    }

    protected int getLayoutId() {
        return AppResources2.layout.viewpager;
    }

	@Override
	public void onClick(View view) {
	};

	@Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Between onStop and onStart every touch is consumed here and never reaches the views.
        if (stopped) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one page view per position and implements ImageLoadingCallback; each callback finds
     * its page's spinner through the tag that createPageView puts on the PhotoView.
     */
    class PhotoPagerAdapter extends PagerAdapter implements ImageLoadingCallback {
        LinearLayout controlBar;
        private Context context;

        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private DisplayImageOptions displayOptions;

        private String[] imageUrls;
        /**
         * Created while the adapter is constructed in onCreate on the main thread, so tasks posted
         * to it run on that thread.
         */
        private Handler handler = new Handler();
        TextView descText;
        String cachePath;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflated layout is both added to the container and returned as the page key,
            // which isViewFromObject compares by identity.
            return createPageView(container, position);
        }

        public PhotoPagerAdapter(Context context, ImageLoader imageLoader, DisplayImageOptions displayOptions, String[] imageUrls, LinearLayout controlBar, TextView descText) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.displayOptions = displayOptions;
            this.imageUrls = imageUrls;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.controlBar = controlBar;
            this.descText = descText;
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        public View createPageView(ViewGroup container, int position) {
            // Inflated without attaching; createPageView adds it to the container itself further
            // down.
            View imageLayout = inflater.inflate(AppResources2.layout.viewimage, container, false);
            final PhotoView img = (PhotoView) imageLayout.findViewById(AppResources2.id.image);
            final ProgressBar loadingBar = (ProgressBar) imageLayout.findViewById(AppResources2.id.loading);
            img.setTag(loadingBar);
            String url = imageUrls[position];
            if (!TextUtils.isEmpty(url)) {
                if ((url.startsWith("file://") || url.startsWith("/"))) {
                    if (url.startsWith("/")) {
                        String fileUrl = "file://" + url;
                        String head = Environment.getExternalStorageDirectory().getPath();
                        // The url is split around the external storage path. For
                        // "/storage/emulated/0/DCIM/a.jpg" with that root, the pieces are "" and
                        // "/DCIM/a.jpg", one non-empty part remains, and fileUrl is used. Only
                        // when text precedes the root do exactly two parts remain, and then the
                        // url is rebuilt from the root and the second part.
                        String[] s = url.split(head);
                        List<String> result = new ArrayList<String>(2);
                        for (String value : s) {
                            if (!TextUtils.isEmpty(value)) {
                                result.add(value);
                            }
                        }
                        if (result.size() == 2) {
                            url = "file://" + head + result.get(1);
                        } else {
                            url = fileUrl;
                        }
                    }

                    img.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(url, img, displayOptions);
                } else {
                    // Remote images are kept in the cache directory under the url's
                    // HashCodeFileNameGenerator name plus ".jpg", so a page opened again reads the
                    // earlier download instead of fetching it.
                    String pickUrl = new HashCodeFileNameGenerator().generate(url) + ".jpg";
                    pickUrl = StorageUtils.getCacheDirectory(context).getAbsolutePath() + File.separator + pickUrl;
                    cachePath = pickUrl;
                    File file = new File(pickUrl);
                    if (file.exists()) {
                        img.setVisibility(View.VISIBLE);
                        imageLoader.displayImage("file://" + pickUrl, img, displayOptions);
                    } else {
                        final String cacheUrl = url;
                        // each page downloads into its own cache file
                        final String savePath = pickUrl;
                        final OkHttpHelper okHttpHelper = new OkHttpHelper(context);
                        final Map<String, String> headMap = new HashMap<String, String>();
                        headMap.put("user_token", userToken);
                        headMap.put("User-Agent",
                                " Mozilla/5.0 (Linux; Android 4.4.4; SAMSUNG-SM-N900A Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36");
                        loadingBar.setVisibility(View.VISIBLE);
                        // The download runs off the main thread. Only a non-empty returned path is
                        // posted back to show the file, so on an empty result the spinner stays
                        // visible.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                String downFile = okHttpHelper.download(cacheUrl, headMap, null, savePath);
                                if (!TextUtils.isEmpty(downFile)) {
                                    final String file = downFile;
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // These view changes go through runOnUiThread because
                                            // views may only be touched on the main thread.
                                            loadingBar.setVisibility(View.GONE);
                                            img.setVisibility(View.VISIBLE);
                                            imageLoader.displayImage("file://" + file, img, displayOptions);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            }

            container.addView(imageLayout, 0);
            // Only the plain viewer toggles the bars on tap; in picker mode the title bar stays
            // hidden.
            if(titleBarShown) {
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each tap flips the bar and the description together, sliding the bar out
                        // with top_out or in with top_in.
                        if(controlBar.getVisibility() == View.VISIBLE) {
                            controlBar.setAnimation(AnimationUtils.loadAnimation(context, AppResources2.anim.top_out));
                            controlBar.setVisibility(View.GONE);
                            descText.setVisibility(View.GONE);
                        } else {
                            controlBar.setAnimation(AnimationUtils.loadAnimation(context, AppResources2.anim.top_in));
                            controlBar.setVisibility(View.VISIBLE);
                            descText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is enough because the page key is the view itself.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (view != null) {
                // The tag is the ProgressBar from createPageView; while loading, the spinner shows
                // and the image is hidden.
                ProgressBar spinner = (ProgressBar) view.getTag();
                spinner.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingFailed(final String imageUri, View view, FailReason failReason) {
            String message = null;
            // The reason is turned into text only for the log; a type that is not listed leaves
            // message null.
            switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
            default:
                break;
            }
            Log.w("PhotoActivity", "imageUri = " + imageUri + " message = " + message);
            ((ProgressBar) view.getTag()).setVisibility(View.GONE);
            // Failure hides the spinner and shows the view again, so the page does not stay stuck
            // on the spinner.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (view != null) {
                ProgressBar spinner = (ProgressBar) ((PhotoView) view).getTag();
                spinner.setVisibility(View.GONE);
                
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingRegionComplete(String imageUri, View view, Object source) {
            if (view != null) {
                // Splitting happens on a new BitmapDecodeThread, and its result comes back through
                // the adapter's main-thread handler.
                new BitmapDecodeThread(view, source, handler).start();
            }
        }
        
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (view != null) {
                ((ProgressBar) view.getTag()).setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Decodes the source into pieces off the main thread and hands them to PhotoSplitTask through
     * the given handler, so the view is only touched where the handler runs.
     */
    static class BitmapDecodeThread extends Thread {
        private View view;
        private Object source;
        private Handler handler;
        
        public BitmapDecodeThread(View view, Object source, Handler handler) {
            this.view = view;
            this.source = source;
            this.handler = handler;
        }

        @Override
        public void run() {
            // 分割图片
            BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
            // ARGB_8888 is used here, four bytes per pixel, unlike the RGB_565 in displayOptions.
            ImageSplitter.setConfig(decodingOptions, Bitmap.Config.ARGB_8888);
            ImageSplitter.setSource(decodingOptions, source);
            Bitmap[] bitmaps = ImageSplitter.split(source, decodingOptions);
            
            handler.post(new PhotoSplitTask(view, bitmaps));
        }
    }
    
    /**
     * Runs where the handler runs: it gives the pieces to the PhotoView, then hides the spinner
     * kept in its tag and shows the image.
     */
    static class PhotoSplitTask implements Runnable {
        private View view;
        private Bitmap[] bitmaps;
        
        public PhotoSplitTask(View view, Bitmap[] bitmaps) {
            this.view = view;
            this.bitmaps = bitmaps;
        }

        @Override
        public void run() {
            PhotoView image = (PhotoView) view;
            ProgressBar spinner = (ProgressBar) image.getTag();
            image.setSplitedBitmaps(bitmaps);
            spinner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	};

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	};

	@Override
	public void onPageSelected(int position) {
		// Updates the index used by save and select before refreshing the title, description and
		// checkbox.
		currentPosition = position;

		titleText.setText((position + 1) + "/" + imageUrls.length);
		descText.setText(descriptions[position]);
		// selectedMap exists only in picker mode, so the plain viewer skips the checkbox.
		if(selectedMap != null) {
			if (selectedMap.get(currentPosition)) {
				selectBtn.setChecked(true);
			} else {
				selectBtn.setChecked(false);
			}
		}
	};
}
