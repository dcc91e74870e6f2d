/*
 * Shows the user's QR code, avatar and name, all taken from intent extras. ZXing encodes the user
 * id into a square bit matrix, which is then turned into a black-and-white bitmap pixel by pixel.
 * The avatar loads through the shared Volley image loader.
 */
package com.ixreria.activity.account;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.widget.CircularImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyCodeActivity extends BaseActivity {

    public static final String USERID = "userid";
    public static final String HEADPIC = "headpic";
    public static final String USERNAME = "username";
    @ViewInject(R.id.mycoder_code_img)
    ImageView mycoder_code_img;
    @ViewInject(R.id.mycaode_headpic_img)
    CircularImage mycaode_headpic_img;
    @ViewInject(R.id.mycode_username_text)
    TextView mycode_username_text;

    /**
     * Maps set modules to opaque black and clear modules to opaque white in a row-major array. For
     * a width of 3, cell (x=1, y=2) goes to index 2*3+1 = 7. RGB_565 is enough because only two
     * colours ever appear.
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (matrix.get(x, y))
                    pixels[y * w + x] = 0xff000000;
                else
                    pixels[y * w + x] = 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Width and height use the same converted size, so the bitmap is square. On a WriterException
     * the trace is printed and null is returned, which leaves the ImageView with no image.
     */
    private Bitmap generateQRCode(String text) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE,
                    AndroidUtils.dip2px(mContext, 240),
                    AndroidUtils.dip2px(mContext, 240));
            bitmap = bitMatrix2Bitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void initData() {
        String userId = getIntent().getStringExtra(USERID);
        String headPic = getIntent().getStringExtra(HEADPIC);
        String userName = getIntent().getStringExtra(USERNAME);

        // 资料未加载时没有用户id, 不生成二维码
        if (!TextUtils.isEmpty(userId)) {
            mycoder_code_img.setImageBitmap(generateQRCode(userId));
        }
        // The avatar and name are set even when the user id is missing, so the screen still shows
        // whose page it is.
        mycaode_headpic_img.setImageUrl(headPic, VolleyTool.getInstance(this).getmImageLoader());
        mycode_username_text.setText(userName);

    }

    @Override
    public void initView() {
        setTitle("我的二维码");
    }


    @Override
    public int setContentViewResId() {
        return R.layout.activity_my_code;
    }
}
