/*
 * Helper that a page hands its work to. It reports lifecycle events to the ActivityStack, launches
 * activities from an Activity or support Fragment host, runs the camera, gallery and crop flows,
 * loads bitmaps, sends commands through the application and wires title-bar actions back to the
 * PageHost. The image flows span two calls. First, openCamera or openGallery records a temp file
 * path and a crop flag in the application's ConfigStore. Then handleActivityResult, which the host
 * must call from its onActivityResult, reads them back to decide whether to crop and which path to
 * return. Results reach the host through onReturnImageUri and onReturnBitmap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.widget.crop.CropImage;
import com.belnevia.widget.titlebar.TitleBar;
import com.solrifen.shtyxy.R;

import java.io.File;

public class PhotoPicker {
    
	/**
	 * Filled by GuiceLoader.inject(this) in the constructor, as is app. The lifecycle methods
	 * depend on it being set.
	 */
	@Inject
	private ActivityStack activityStack;
	
	@Inject
	private AbsApplication app;
	
	/**
	 * The launch helpers accept an Activity or a support Fragment from getActivityZ(). The
	 * lifecycle hooks act only on an Activity.
	 */
	private PageHost host;
    
    private CommandListener listener;
	
    /**
     * The host is injected as well before it is stored, so its own injected fields are ready when
     * later callbacks reach it.
     */
    public PhotoPicker(PageHost windowHost) {
    	GuiceLoader.inject(this);
        GuiceLoader.inject(windowHost);
        host = windowHost;
	}
	
    /**
     * This and the other lifecycle hooks pass the host to ActivityStack only when it is an
     * Activity. A Fragment host is never added, started, stopped or removed there.
     */
    public void onCreate(Bundle savedInstanceState) {
        Object object = host.getActivityZ();
		if(object instanceof Activity){
			activityStack.addActivity((Activity) object);
		}
	}
	
	public void onStart() {
		Object object = host.getActivityZ();
		if(object instanceof Activity){
			activityStack.activityStarted((Activity) object);
		}
	}
    
    public void onResume() {
        host.onMessageNotify(-1);
    }
    
    public void onPause() {
        
    }
    
    public void onStop() {
    	Object object = host.getActivityZ();
		if(object instanceof Activity){
			activityStack.activityStopped((Activity) object);
		}
	}
	
	public void onDestroy() {
		Object object = host.getActivityZ();
		if(object instanceof Activity){
			activityStack.removeActivity((Activity) object);
		}
	}
	
	public AbsApplication getAppInstance() {
        return app;
    }

    /**
     * 切换Activity，不带参数调用。
     */
    public void startActivity2(Context context, Class<?> act) {
        Bundle args = new Bundle();
        startActivityWithBundle(context, act, args);
    }

    /**
     * 切换Activity，带参数调用。
     */
    public void startActivityWithBundle(Context context, Class<?> act, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(context, act);
        intent.putExtras(args);
        dispatchStartActivity(host.getActivityZ(), intent);
    }
    
    /**
     * Any other host type launches nothing and reports no error. Launching through a Fragment
     * routes the result to that Fragment's onActivityResult.
     */
    private void dispatchStartActivity(Object object, Intent intent) {
        if (object instanceof Activity) {
            ((Activity) object).startActivity(intent);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivity(intent);
        }
    }
    
    /**
     * Uses the same host rule as dispatchStartActivity. The requestCode is what
     * handleActivityResult later switches on.
     */
    private void dispatchStartActivityForResult(Object object, Intent intent, int requestCode) {
        Logger.info("WindowWrapper", "startActivityForResult requestCode:" + requestCode);
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }
    }

    
    public void takePhoto(Context context) {
        openCamera(context, false);
    }
    
    @SuppressWarnings("deprecation")
    public void openCamera(Context context, boolean isCrop) {
        // Without external storage, the flow stops with a toast before any temp file is made or
        // any config entry is written.
        if (! StorageUtil.isSdcardAvailable()) {
            ToastUtils.showToastById(context, R.string.mcp_sdcard_not_exist);
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = ImageFileUtil.createTempImageUri(context);
        // The path and crop flag are stored in config because handleActivityResult reads them back
        // from there. The camera is told through EXTRA_OUTPUT to write its image to this Uri.
        getConfig().setString(FilenameKEY, String.valueOf(uri.getPath()));
        getConfig().setBoolean(CropKEY, isCrop);
        Logger.info("WindowWrapper", "doCamera uri:" + uri + " isCrop:" + isCrop);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        dispatchStartActivityForResult(host.getActivityZ(), intent, REQUEST_CAMERA);
    }
    
    public void openGallery(Context context, boolean isCrop) {
        // Only the crop flag is recorded here. The picked image's Uri comes back in the result
        // intent, and a temp path is assigned later only if cropping is requested.
        getConfig().setBoolean(CropKEY, isCrop);
        
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT); 
        dispatchStartActivityForResult(host.getActivityZ(), intent, REQUEST_GALLERY);
    }
    
    /**
     * Keys under which the pending image path and crop flag are kept in ConfigStore between
     * launching an activity and handling its result.
     */
    private String FilenameKEY = "temp_filename";
    
    //待修改图片或裁剪图片
    private String CropKEY = "temp_crop";

    /**
     * These three request codes tell camera, crop and gallery results apart in
     * handleActivityResult.
     */
    private static final int REQUEST_CAMERA = 111;
    
    private static final int REQUEST_CROP = 222;
    
    private static final int REQUEST_GALLERY = 333;
    
    /**
     * Asks CropImage for a 1:1 crop scaled to 160 by 160, read from uri and written as JPEG to
     * uriCrop, with return-data false. The REQUEST_CROP branch then reports the path stored under
     * FilenameKEY instead of reading the result intent.
     */
    public void cropImage(Context context, String uri, String uriCrop) {
        Intent intent = new Intent(context, CropImage.class);
        
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        intent.putExtra("scale", true);
        intent.putExtra("image-path", uri);
        intent.putExtra("output", uriCrop);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        
        dispatchStartActivityForResult(host.getActivityZ(), intent, REQUEST_CROP);
    }
    
    
    /**
     * 处理onActivityResult
     */
    public void handleActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        Logger.info("WindowWrapper", "onActivityResult resultCode:" + resultCode + " requestCode:" + requestCode);
        // Cancelled or failed results fall through with no host callback.
        if (resultCode == Activity.RESULT_OK) {
            
            switch (requestCode) {
               case REQUEST_CAMERA: {
                    String uri = getConfig().getString(FilenameKEY, "");
                    Boolean boolCrop = getConfig().getBoolean(CropKEY, false);
                    Logger.info("WindowWrapper", "onActivityResult uri:" + uri + " boolCrop:" + boolCrop);
                    // Cropping a capture passes the same file as input and output, so the crop
                    // overwrites the capture. The REQUEST_CROP branch then returns that same
                    // FilenameKEY path.
                    if (boolCrop) {
                        cropImage(context, uri, uri);
                    } else {
                        host.onReturnImageUri(uri);
                    }
                }
                break;
                
                case REQUEST_CROP: {
                    // The crop result intent is not read. The path is whatever the camera or
                    // gallery branch last stored under FilenameKEY.
                    String uri = getConfig().getString(FilenameKEY, "");
                    Logger.info("WindowWrapper", "onActivityResult crop:" + uri);
                    host.onReturnImageUri(uri);
                }
                break;
                
                case REQUEST_GALLERY: {
                    Uri uri = intent.getData();
                    
                    Boolean isCrop = getConfig().getBoolean(CropKEY, false);
                    
                    // For a crop, a new temp file becomes FilenameKEY, so the later REQUEST_CROP
                    // result returns the cropped copy and not the original gallery item.
                    if (isCrop) {
                        Uri uriTemp = ImageFileUtil.createTempImageUri(context);
                        getConfig().setString(FilenameKEY, String.valueOf(uriTemp.getPath()));
                        
                        cropImage(context, uri.toString(), uriTemp.toString());
                    } else {
                        // Without cropping, the returned content Uri is turned into a filesystem
                        // path taken from the MediaStore DATA column.
                        String path = null;
                        // For a media document from API 19 the document ID is expected as "type:id". For example,
                        // "image:42" gives "42", which is then looked up by _ID in the MediaStore
                        // images table.
                        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                            int columnIndex = 0;
                            String wholeID = DocumentsContract.getDocumentId(uri); 
                            String id = wholeID.split(":")[1]; 
                            String[] projection = {MediaStore.Images.Media.DATA};  
                            Cursor cursor = context.getContentResolver().  
                                     query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
                                               projection, MediaStore.Images.Media._ID + " = ?",   
                                               new  String[] {id}, null);

                            columnIndex = cursor.getColumnIndex(projection[0]);  
                            // When no image row matches the ID, the path is set to an empty string
                            // rather than left null.
                            if(cursor.moveToFirst()) {
                                path = cursor.getString(columnIndex);
                            } else {
                                path = "";
                            }
                            
                            cursor.close();  
                        } else {
                            // Otherwise the returned content URI is queried directly for the
                            // DATA column.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                            // Stays empty when the query returns no cursor, no DATA column or no
                            // rows, so the host may receive an empty string.
                            path = "";
                            if (cursor != null) {
                                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                if (column_index >= 0 && cursor.moveToFirst()) {
                                    path = cursor.getString(column_index);
                                }
                                cursor.close();
                            }
                        }
                               
                        host.onReturnImageUri(path);
                    }
                }
                break;
                
                default:
                    break;
            }
                
        }
    }
    
    /**
     * Decoding is done by BitmapLoadTask, which calls back onLoaded. A non-null bitmap is saved to
     * a file through ImageFileUtil. The host then gets the original uri string, the view, the
     * bitmap and that file, with the file null when no bitmap came back.
     */
    public void loadImage(final Context context, final String uri, final ImageView iv, final boolean isCrop) {    
        new BitmapLoadTask(context, iv, isCrop, new BitmapLoadTask.LoadCallback() {
            @Override
            public void onLoaded(Uri imageUri, Bitmap bmp) {
                Logger.info("WindowWrapper", "loadAsync uri:" + imageUri + " bitmap:" + bmp);
                File file = null;
                
                if (null != bmp) {
                    file = ImageFileUtil.saveBitmap(context, bmp);
                }
                
                host.onReturnBitmap(uri, iv, bmp, file);
            }
        }).execute(Uri.parse(uri)); 
    }
    
    /**
     * The camera, crop and gallery flows read and write the pending path and crop flag through
     * this store.
     */
    public ConfigStore getConfig() {
        return app.getConfig();
    }
    
    /**
     * 使用默认命令名执行Command
     * 
     * @param request
     */
    @SuppressWarnings("unchecked")
    public final void doCommand(final Request request) {
        // The command name sent is PhotoCommand's simple class name, "PhotoCommand", paired with
        // the listener from getCommandListener.
        doCommand(PhotoCommand.class.getSimpleName(), request, getCommandListener());
    }

    /**
     * @param cmd
     * @param request
     */
    @SuppressWarnings("unchecked")
    public final void doCommand(final String cmd, final Request request) {
        doCommand(cmd, request, getCommandListener());
    }

    /**
     * 执行Command
     * 
     * @param request
     * @param listener
     */
    public final void doCommand(final String cmd, final Request request, final CommandListener listener) {
        // All three overloads end here. Running the command is left to the application.
        app.doCommand(cmd, request, listener);
    }
    
    /**
     * CommandListener。未设置时返回新的PageCommandListener。
     */
    public CommandListener getCommandListener() {
        // While no listener is held, each call builds a new PageCommandListener on the host, so
        // two calls return two different objects.
        if (this.listener != null) {
            return this.listener;
        }
        return new PageCommandListener(host);
    }
    
    public void initTitleBarFromId(Activity activity, int id) {
        initTitleBar(TitleBarUtils.getTitleBarFromActivity(activity, id));
    }
    
    public void initTitleBar(TitleBar titleBar) {
        // The host configures the bar first. The listener set afterwards forwards back, go and
        // close actions to the host.
        host.initTitleBar(titleBar);
        titleBar.setOnActionChangedListener(new TitleBar.OnActionChangedListener() {
            @Override
            public void onBackAction() {
                host.onBackAction();
            }
            
            @Override
            public void onGoAction() {
                host.onGoAction();
            }
            
            @Override
            public void onCloseAction() {
                host.onCloseAction();
            }
        });
    }
    
}
