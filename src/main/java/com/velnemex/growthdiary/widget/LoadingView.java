/*
 * A placeholder view that inflates a loading layout and switches it between a spinner state and
 * icon-plus-message states for no network, errors, empty data or a custom message. A Boolean tag
 * on the inner layout records whether a result state is showing, and onClick uses it to decide
 * whether a tap on the layout goes to the click listener; the retry button forwards taps in every
 * state.
 */
package com.velnemex.growthdiary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.TextViewUtils;

public class LoadingView extends LinearLayout implements View.OnClickListener {

	private Button retryButton;
	private LinearLayout loadingLayout;
	private OnLoadingViewClickListener loadingViewClickListener;
	private OnLoadingBtnClickListener loadingBtnClickListener;
	private Context context;

	private ProgressBar progressBar;
	private ImageView iconView;
	private TextView messageView;

	public LoadingView(Context context) {
		super(context);

		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	/**
	 * The tag is set before any click can arrive, so the Boolean cast in onClick never sees null;
	 * the view then starts in the loading state.
	 */
	private void init(Context context) {
		this.context = context;
		LinearLayout realView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.loading_layout, null);
		loadingLayout = (LinearLayout) realView.findViewById(R.id.layout_loading);
		loadingLayout.setTag(false);
		loadingLayout.setOnClickListener(this);
		
		retryButton = (Button) realView.findViewById(R.id.btn_submit_result);
		retryButton.setOnClickListener(this);
		
		progressBar = (ProgressBar) realView.findViewById(R.id.pb_loading);
		iconView = (ImageView) realView.findViewById(R.id.iv_loading);
		messageView = (TextView) realView.findViewById(R.id.tv_loading);
		// The inflated layout is added as this view's only child and fills it.
		addView(realView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showLoading();
	}

	public void showLoading() {
		progressBar.setVisibility(VISIBLE);
		iconView.setVisibility(GONE);
		
		TextViewUtils.setMessage(messageView, context.getString(R.string.loading));
		// False means taps on the layout are ignored while loading.
		loadingLayout.setTag(false);
	}

	public void showNoNetwork() {
		progressBar.setVisibility(GONE);
		iconView.setVisibility(VISIBLE);
		messageView.setVisibility(VISIBLE);
		retryButton.setVisibility(VISIBLE);
		
		TextViewUtils.setText(messageView, context.getString(R.string.load_no_network));
		// True lets a tap on the layout reach OnLoadingViewClickListener, as in the other result
		// states.
		loadingLayout.setTag(true);
	}

	public void showError(String message) {
		progressBar.setVisibility(GONE);
		iconView.setVisibility(VISIBLE);
		messageView.setVisibility(VISIBLE);
		retryButton.setVisibility(VISIBLE);
		
		// A null or empty message falls back to the load_failed string; showFailed relies on this
		// by passing null.
		if (!TextUtils.isEmpty(message)) {
			TextViewUtils.setText(messageView, message); 
		}
		else {
			TextViewUtils.setText(messageView, context.getString(R.string.load_failed)); 
		}
		loadingLayout.setTag(true);
	}

	public void showFailed() {
		showError(null);
	}

	public void showNoData() {
		showMessage(context.getString(R.string.load_no_data));
	}
	
	/**
	 * Also used by showNoData; like the error states, it makes the layout tappable.
	 */
	public void showMessage(String message) {
		progressBar.setVisibility(GONE);
		iconView.setVisibility(VISIBLE);
		
		TextViewUtils.setMessage(messageView, message);
		loadingLayout.setTag(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_loading:
			// Layout taps are forwarded only in a result state and only when a listener is set.
			if ((Boolean) loadingLayout.getTag() && loadingViewClickListener != null) {
				loadingViewClickListener.onLoadingViewClick();
			}
			break;
		case R.id.btn_submit_result:
			// Retry taps are forwarded in any state, as long as a listener is set.
			if(loadingBtnClickListener != null) {
				loadingBtnClickListener.onRetryClick();
			}
			break;

		default:
			break;
		}
}

	public void setOnLoadingBtnClickListener(OnLoadingBtnClickListener listener) {
		loadingBtnClickListener = listener;
	}
	
	public void setOnLoadingViewClickListener(OnLoadingViewClickListener listener) {
		loadingViewClickListener = listener;
	}

	public interface OnLoadingViewClickListener {
		void onLoadingViewClick();
	}
	
	public interface OnLoadingBtnClickListener {
		void onRetryClick();
	}
}
