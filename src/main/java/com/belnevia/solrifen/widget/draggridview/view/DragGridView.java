/*
 * Lets the user reorder grid cells by dragging a floating snapshot of one cell. A caller starts a
 * drag with startDrag, which hides the cell's content, shows its delete icon and captures a bitmap
 * that dispatchDraw paints above the children. Touch moves then shift that bitmap, swap the held
 * cell with the one under the finger through the adapter's onItemMove, and slide the displaced
 * cells into place. On release the bitmap animates back onto the held cell, and the TabListener is
 * told the final position. The adapter must implement OnItemMoveListener, and the last cell can
 * neither be dragged nor serve as a drop target.
 */
package com.belnevia.solrifen.widget.draggridview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;

import com.solrifen.shtyxy.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemMoveListener;
import unnamed.TabListener;

public class DragGridView extends GridView {

    /**
     * Last touch point; each move offsets the drag bounds by the difference from it.
     */
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Is told onTabUnselected when a drag starts and onTabSelected with the final index when the
     * drop animation ends.
     */
    private TabListener dragCallback;
    private Vibrator vibrator;
    private BitmapDrawable dragDrawable;
    /**
     * Where the floating snapshot is drawn: the cell's rectangle grown by 20 px on each side, then
     * moved with the finger.
     */
    private Rect dragBounds;
    /**
     * True from startDrag until the drop animation ends; it gates move handling and endDrag.
     */
    private boolean dragging;
    private int startPosition = -1;
    /**
     * Index of the cell currently acting as placeholder; it is updated after each swap.
     */
    private int dragPosition = -1;
    /**
     * Set by startDrag and cleared by the first swap, so that resetDrag can tell a drag without a
     * swap from one that moved.
     */
    private boolean dragPending;
    /**
     * The cell view currently shown with hidden content and a visible delete icon.
     */
    private View dragView;
    /**
     * Blocks further swaps until the reorder animation ends.
     */
    private boolean swapping;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public OnItemMoveListener getInterface() {
        // The adapter is cast on each call, so an adapter that does not implement
        // OnItemMoveListener throws ClassCastException at the first swap.
        return (OnItemMoveListener) getAdapter();
    }

    public void setDragCallback(TabListener dragCallback) {
        this.dragCallback = dragCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Keeps parents such as a ScrollView from taking over the gesture before a drag
                // can start.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    endDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int deltaX = x - lastX;
                    int deltaY = y - lastY;
                    lastX = x;
                    lastY = y;
                    // The snapshot follows the finger by the change since the last event; for
                    // example, moving from (100,50) to (110,45) offsets it by (10,-5).
                    dragBounds.offset(deltaX, deltaY);
                    dragDrawable.setBounds(dragBounds);
                    invalidate();
                    // While a reorder animation runs, no new swap is attempted, so fast moves
                    // cannot start overlapping shuffles.
                    if (!swapping) {
                        swapWithTarget(x, y);
                    }

                    autoScrollIfNeeded();
                    // Returns before super.onTouchEvent, so during a drag the grid neither scrolls
                    // nor handles the move as its own gesture.
                    return result;
                }
                // Without a drag, parents may intercept again, for example for vertical scrolling.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        result = super.onTouchEvent(event);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = super.onInterceptTouchEvent(event);
        return result;
    }

    public void resetDrag(int position) {
        // If no swap happened since startDrag, only the flag is cleared and the delete icon stays
        // visible; otherwise the held cell is restored. The position argument is not used.
        if (dragPending) {
            dragPending = false;
        } else {
            restoreItemView();
        }
    }
    private void restoreItemView() {
        if (dragView != null) {
            dragView.findViewById(R.id.delete_img).setVisibility(View.INVISIBLE);
            dragView.findViewById(R.id.item_container).setVisibility(View.VISIBLE);
        }
    }
    public void startDrag(final int position) {
        // the last item cannot be dragged
        if (position == -1 || position == getCount() - 1) {
            return;
        }
        // Restores the previously held cell, if any, before another cell takes its place.
        restoreItemView();
        // The child index is the adapter position minus the first visible one; an off-screen
        // position gives null, and then no drag starts.
        dragView = getChildAt(position - getFirstVisiblePosition());
        if (dragView != null) {

            dragging = true;
            dragPending = true;

            dragView.findViewById(R.id.delete_img).setVisibility(View.VISIBLE);

            startPosition = position;
            dragPosition = position;

            // vibrate so the user knows the item is being dragged
            vibrator.vibrate(60);

            // Captured after the delete icon is shown and before the content is hidden, so the
            // snapshot contains both.
            dragDrawable = createDragDrawable(dragView);
            
            dragView.findViewById(R.id.item_container).setVisibility(View.INVISIBLE);

            if (dragCallback != null) {
                dragCallback.onTabUnselected(position);
            }
        }
    }

    private void swapWithTarget(int x, int y) {
        // pointToPosition gives -1 when the point is over no cell.
        int targetPosition = pointToPosition(x, y);

        if (targetPosition != -1 && targetPosition != dragPosition && targetPosition != getCount() - 1) {

            swapping = true;
            dragPending = false;

            restoreItemView();

            // The adapter moves the data first; the view now at the target position then becomes
            // the new placeholder.
            getInterface().onItemMove(dragPosition, targetPosition);

            dragView = getChildAt(targetPosition - getFirstVisiblePosition());
            
            dragView.findViewById(R.id.item_container).setVisibility(View.INVISIBLE);
            dragView.findViewById(R.id.delete_img).setVisibility(View.VISIBLE);

            animateReorder(targetPosition);

        }
    }

    /**
     * Animates each cell that the move shifted by one slot, sliding it from its old slot to its
     * new one. Moving back, for example with 4 columns from 5 to 2, cells 3, 4 and 5 each start
     * one width to the left. The exception is cell 4 in column 0, which starts at the previous
     * row's last column (+3 widths, -1 height). Moving forward, cells start one width to the
     * right, or at the next row's first column when they sit in the last column.
     */
    private void animateReorder(int fromPosition) {
        List<Animator> animList = new ArrayList<Animator>();
        if (fromPosition < dragPosition) {

            for (int i = fromPosition + 1; i <= dragPosition; i++) {
                View view = getChildAt(i - getFirstVisiblePosition());
                if (i % getNumColumns() == 0) {
                    animList.add(createMoveAnimation(view, view.getWidth() * (getNumColumns() - 1), 0, -view.getHeight(), 0));
                } else {
                    animList.add(createMoveAnimation(view, -view.getWidth(), 0, 0, 0));
                }
            }
        } else {
            for (int i = dragPosition; i < fromPosition; i++) {
                View view = getChildAt(i - getFirstVisiblePosition());
                if ((i + 1) % getNumColumns() == 0) {
                    animList.add(createMoveAnimation(view, -view.getWidth() * (getNumColumns() - 1), 0, view.getHeight(), 0));
                } else {
                    animList.add(createMoveAnimation(view, view.getWidth(), 0, 0, 0));
                }
            }
        }
        // Updated only after the loops, which use the old value as one end of their range.
        dragPosition = fromPosition;
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animList);
        animSet.setDuration(300);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed animation allows swapping again.
                swapping = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        animSet.start();

    }

    /**
     * Runs both translations together, from the given start offsets to the given end values;
     * callers pass 0 as the end so cells settle at their layout positions.
     */
    private Animator createMoveAnimation(View view, float startX, float endX, float startY, float endY) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", new float[]{startX, endX});
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", new float[]{startY, endY});
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        return animSet;
    }

    private void endDrag() {

        // The target is the placeholder cell's exact layout rectangle, without the 20 px margin,
        // so the snapshot shrinks back while it moves.
        dragBounds.set(dragView.getLeft(), dragView.getTop(), dragView.getRight(), dragView.getBottom());

        animateDropBack();
    }

    private void animateDropBack() {

        TypeEvaluator<Rect> EVALUATOR = new TypeEvaluator<Rect>(){
        	@Override
        	public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        		// Interpolates each edge separately; for example, lerp(100, 200, 0.25) gives 125.
        		return new Rect(lerp(startValue.left, endValue.left, fraction), lerp(startValue.top,
        				endValue.top, fraction), lerp(startValue.right, endValue.right, fraction),
        				lerp(startValue.bottom, endValue.bottom, fraction));
        	}

        	public int lerp(int a, int b, float f) {
        		return (int) (a + (b - a) * f);
        	}
        };
        
        
        // With only one value given, ObjectAnimator reads the start from the drawable's current
        // bounds through its getter and ends at dragBounds.
        ObjectAnimator anim = ObjectAnimator.ofObject(dragDrawable, "bounds", EVALUATOR, new Object[]{dragBounds});
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The grid is redrawn on each frame because the drawable is painted in
                // dispatchDraw, not as a child.
                invalidate();

            }
        });
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                dragging = false;
                // After a reorder, the placeholder is restored and the new index becomes the
                // start; with no move, the delete icon is left showing for resetDrag to handle.
                if (dragPosition != startPosition) {
                    restoreItemView();
                    startPosition = dragPosition;
                }
                // Setting this to null stops dispatchDraw from painting the snapshot.
                dragDrawable = null;
                dragView.findViewById(R.id.item_container).setVisibility(View.VISIBLE);
                if (dragCallback != null) {
                    dragCallback.onTabSelected(dragPosition);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        anim.start();

    }

    private BitmapDrawable createDragDrawable(View view) {
        int top = view.getTop();
        int left = view.getLeft();

        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap bitmap = captureViewBitmap(view);

        BitmapDrawable result = new BitmapDrawable(getResources(), bitmap);

        int offset = 20;

        // For example, a 100x80 cell at (10, 30) gives bounds (-10, 10, 130, 130), so the bitmap
        // is drawn stretched by 40 px in each dimension.
        dragBounds = new Rect(left - offset, top - offset, left + width + offset, top + height + offset);

        result.setBounds(dragBounds);

        return result;
    }

    private Bitmap captureViewBitmap(View view) {
        // The bitmap matches the view's current size, and the view draws itself into it.
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        view.draw(canvas);
        return result;
    }

    /**
     * Scrolls 60 px up when the snapshot's top reaches the grid's top and content lies above. It
     * scrolls 60 px down when the snapshot's bottom reaches the grid's height and content lies
     * below, meaning offset plus extent is less than range.
     */
    private void autoScrollIfNeeded() {
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        if (dragBounds.top <= 0 && offset > 0) {
            smoothScrollBy(-60, 0);
        } else if (dragBounds.bottom >= height && (offset + extent) < range) {
            smoothScrollBy(60, 0);
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the snapshot floats over them.
        if (dragDrawable != null) {

            dragDrawable.draw(canvas);
        }
    }
    /**
     * Shifting by 2 keeps the size within the 30 bits that MeasureSpec leaves beside its two mode
     * bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the Grid using a very large value to ensure it is
        // expanded to fit all of its content
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
    
    public boolean isDeleteVisible () {
        // True only while a held cell exists and its delete icon is showing.
        return dragView != null ? (dragView.findViewById(R.id.delete_img).getVisibility() == View.VISIBLE ? true : false ) : false;
    }
}
