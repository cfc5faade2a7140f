package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AppsImageView extends ImageView {

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoadImagePiasso(Context context, String url) {
		Picasso.with(context).load(url).into(this);
	}
}
