/*
 * Pager adapter that turns each list item into an inflated poster page whose image is loaded by
 * Universal Image Loader and shown as a rounded RGB_565 bitmap cached in memory and on disk. Each
 * page carries its item as the view tag, so a click hands that item to the PosterView's item click
 * listener when one is set. Pages are the views themselves: instantiateItem returns the added
 * view, destroyItem removes it, and isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.poster.PosterView;

import java.util.List;

public class PosterPagerAdapter<T> extends PagerAdapter implements View.OnClickListener {

	private PosterView<T> posterView;
	private List<T> items;
	private LayoutInflater inflater;
    /**
     * One shared loader instance is used for every page.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;
	public PosterPagerAdapter(PosterView<T> posterView, Context context, List<T> items, int cornerSize) {
		super();
		this.posterView = posterView;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initImageOptions(cornerSize);
	}

    private void initImageOptions(int cornerSize){
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .showImageOnFail(cornerSize).showImageOnLoading(cornerSize).showImageForEmptyUri(cornerSize)
                .build();
    }

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position){
		View view = createItemView(container, position);
		return view;
	}

	/**
	 * create view for view pager
	 */
	public View createItemView(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.poster_image, container, false);
		T item = items.get(position);
		ImageView imageView = (ImageView) view.findViewById(R.id.poster_image);
        // The image path is whatever ReflectUtils returns for the field named "fileUrl";
        // String.valueOf turns a null result into the text "null".
        String path = String.valueOf(ReflectUtils.getFieldValue(item, "fileUrl"));
        imageLoader.displayImage(path, imageView, imageOptions);
		// The tag is what onClick reads back and casts to T, so it must stay the item.
		view.setTag(item);
		view.setOnClickListener(this);
		// Index 0 places the new page first among the container's children.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		T item = (T) view.getTag();
		if(posterView.getOnItemClickListener() != null){
			posterView.getOnItemClickListener().onItemClick(view, item);
		}
	}
}
