/*
 * Keeps all blocks as children of one vertical LinearLayout inside the scroll view. lastFocusEdit
 * tracks the text block that receives the next picture; focus changes, insertImage and
 * removeImageBlock all update it. A picture block is a FrameLayout whose tag is its EditData,
 * which is how buildEditData tells it apart from text and returns the same object. insertImage and
 * addAsynImageViewAtIndex place a text block after the picture they add. insertEditText and
 * addAsynImageViewAtIndex address blocks by position, so the order of those calls decides the
 * layout.
 */
package com.renvora.yuyue.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvora.yuyue.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic body editor: a column of text blocks and picture blocks. A picture is inserted at the
 * cursor (splitting the text there) and can be removed; buildEditData reads the blocks back in
 * order.
 */
public class RichTextEditor extends ScrollView {
    /**
     * The single child of this ScrollView, since a ScrollView takes only one. It holds every block
     * in reading order.
     */
    private LinearLayout allLayout;
    /**
     * The text block that insertImage splits. It starts as the first block and is never null,
     * because every assignment sets it to an existing EditText.
     */
    private EditText lastFocusEdit;

    /** 一个内容块：文字(inputStr)，本地图片(imagePath, bitmap)，或已发布的图片(imageId, width, height) */
    public static class EditData {
        /**
         * Public and read directly by insertImage, createImageBlock and buildEditData. Only the
         * image id and the size go through accessors.
         */
        public String inputStr;
        public String imagePath;
        public Bitmap bitmap;
        private String imageId;
        /**
         * Width and height are strings; addAsynImageViewAtIndex parses them as floats to size the
         * picture.
         */
        private String width;
        private String height;

        public String getInputStr() {
            return inputStr;
        }

        public void setInputStr(String inputStr) {
            this.inputStr = inputStr;
        }

        public String getImagePath() {
            return imagePath;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    /**
     * Starts with one hinted text block as lastFocusEdit, so insertImage has a block to split even
     * before the user taps anything.
     */
    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText("说点什么吧");
        allLayout.addView(lastFocusEdit);
    }

    /**
     * Every text block is created here, so each one reports its focus into lastFocusEdit. A block
     * created any other way would never receive inserted pictures.
     */
    private EditText createEditText(String hint) {
        final EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP);
        editText.setHint(hint);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * The width a picture is drawn at: the view's width minus its horizontal padding. Before
     * layout, getWidth is 0 and the screen width is used instead; for example, a 1080-pixel screen
     * with 16 padding on each side gives 1048.
     */
    private int contentWidth() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return w - getPaddingLeft() - getPaddingRight();
    }

    /** 图片块：图片加右上角的删除按钮，块的tag为其EditData */
    private FrameLayout createImageBlock(EditData data, int width, int height) {
        final FrameLayout block = new FrameLayout(getContext());
        block.setTag(data);
        ImageView imageView = new ImageView(getContext());
        // FIT_XY stretches the picture to exactly width by height, so callers must pass a height
        // that matches the aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        block.addView(imageView, new FrameLayout.LayoutParams(width, height));
        // A published picture has no bitmap at this point. addAsynImageViewAtIndex loads it later
        // into child 0.
        if (data.bitmap != null) {
            imageView.setImageBitmap(data.bitmap);
        }
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        // Half-transparent black behind the white label keeps it readable on any picture.
        delete.setBackgroundColor(0x80000000);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(block);
            }
        });
        // Added after the image so it draws on top, in the top right corner. The image must stay
        // child 0 because addAsynImageViewAtIndex relies on that.
        block.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return block;
    }

    /** 删除图片后，前后两个文字块合为一个 */
    private void removeImageBlock(View block) {
        int index = allLayout.indexOfChild(block);
        allLayout.removeView(block);
        // After the removal, the block that followed the picture sits at index and its predecessor
        // at index - 1. getChildAt returns null outside the range, so a picture at either end
        // skips the merge.
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText first = (EditText) before;
            String text = first.getText().toString();
            // For example, "ab" above and "cd" below become "abcd", with the cursor placed after
            // "ab" at the old seam.
            first.setText(text + ((EditText) after).getText().toString());
            first.setSelection(text.length());
            allLayout.removeView(after);
            // lastFocusEdit may have pointed at the removed lower block, so it moves to the merged
            // block; otherwise insertImage would look up a view that is no longer a child.
            lastFocusEdit = first;
        }
    }

    /**
     * 在光标处插入本地图片，光标后的文字移到图片后面的文字块
     */
    public void insertImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = contentWidth();
        options.inSampleSize = 1;
        // Picks the largest power of two that keeps the decoded width at least the content width.
        // For a file 4000 wide and a content width of 1000: 4000/2 = 2000 gives 2, 4000/4 = 1000
        // gives 4, and 4000/8 = 500 stops the loop, so inSampleSize is 4.
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // A path that cannot be decoded leaves the editor unchanged.
        if (bitmap == null) {
            return;
        }
        EditData data = new EditData();
        data.imagePath = imagePath;
        data.bitmap = bitmap;

        String text = lastFocusEdit.getText().toString();
        // A negative selection start means there is no cursor, so the picture goes after all the
        // text.
        int cursor = lastFocusEdit.getSelectionStart() < 0 ? text.length() : lastFocusEdit.getSelectionStart();
        int index = allLayout.indexOfChild(lastFocusEdit);
        // Text before the cursor stays in the current block; text after it moves into the new
        // block below the picture.
        lastFocusEdit.setText(text.substring(0, cursor));
        // Keeps the aspect ratio at the content width, multiplying before dividing. For example, a
        // 1000x750 bitmap drawn 1048 wide gets 750*1048/1000 = 786.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        // The picture goes right after the split block and the remaining text right after the
        // picture, which keeps reading order.
        allLayout.addView(createImageBlock(data, width, height), index + 1);
        EditText next = createEditText("");
        next.setText(text.substring(cursor));
        allLayout.addView(next, index + 2);
        next.requestFocus();
        // Set directly as well, so the next insert splits this block even if the focus request
        // does not take effect.
        lastFocusEdit = next;
    }

    /**
     * 把文字填入第editIndex个文字块，不够时在末尾新加一个
     */
    public void insertEditText(String text, int editIndex) {
        // Counts only text blocks and skips pictures. With text, picture, text, an editIndex of 1
        // means the third child.
        int count = 0;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                if (count == editIndex) {
                    ((EditText) child).setText(text);
                    return;
                }
                count++;
            }
        }
        // Any editIndex past the last text block, however large, appends exactly one new block at
        // the end.
        EditText editText = createEditText("");
        editText.setText(text);
        allLayout.addView(editText);
    }

    /**
     * 在第index个位置加入已发布的图片(按imageId异步加载)，其后没有文字块时补一个
     */
    public void addAsynImageViewAtIndex(int index, EditData data, String imageId) {
        int width = contentWidth();
        // The default is a 4:3 height, for example 750 for a width of 1000. It is kept when the
        // size parse below fails.
        int height = width * 3 / 4;
        try {
            // Keeps the published ratio: width "800" and height "600" drawn 1000 wide give 750. A
            // null or non-numeric size throws, and the default is kept.
            height = (int) (Float.parseFloat(data.getHeight()) * width / Float.parseFloat(data.getWidth()));
        } catch (Exception e) {
            // 没有宽高时按4:3显示
        }
        // An index past the end appends the block instead of making addView throw.
        index = Math.min(index, allLayout.getChildCount());
        FrameLayout block = createImageBlock(data, width, height);
        allLayout.addView(block, index);
        // Child 0 is the ImageView, because createImageBlock adds it first. The URL comes from the
        // imageId argument; data's own imageId is not read here.
        Glide.with(getContext()).load(UrlUtil.getImageUrl(imageId)).into((ImageView) block.getChildAt(0));
        // A text block is added when the picture ends up last or is followed by another picture.
        // getChildAt returns null past the end, which fails the instanceof test.
        if (!(allLayout.getChildAt(index + 1) instanceof EditText)) {
            allLayout.addView(createEditText(""), index + 1);
        }
    }

    /**
     * 按顺序读出内容块，空的文字块不计
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    EditData data = new EditData();
                    data.inputStr = text;
                    dataList.add(data);
                }
            } else if (child.getTag() instanceof EditData) {
                dataList.add((EditData) child.getTag());
            }
        }
        return dataList;
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so it hides the keyboard whichever text block holds
        // focus.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
