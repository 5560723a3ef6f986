/*
 * Inflates one card page for each CardInfo, fills it from the info and from BleLockController
 * state, and hands the created CardViews to CardPageListener through CardSource. The cardViews
 * list runs parallel to cards by index and holds null for pages that are not instantiated. The
 * insertCard and addCard methods keep both lists in step, and refresh pads cardViews before
 * notifying. Because getItemPosition returns POSITION_NONE, each notify rebuilds every page and
 * re-reads lock state. The base elevation is taken from the first card inflated.
 */
package com.solretro.bluetooth.widget.card;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.solretro.bluetooth.R;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.BleLockController;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardSource {

    private Context context;
    private List<CardInfo> cards;
    private List<CardView> cardViews;
    private float elevation;
    private OnCardClickListener clickListener;

    /**
     * The data list is held, not copied, so insertCard, addCard and setCards change the caller's
     * list.
     */
    public CardPagerAdapter(Context context, List<CardInfo> data) {
        this.context = context;
        this.cards = data;
        this.cardViews = new ArrayList<>();
        for (int i = 0; i < this.cards.size(); i++)
            cardViews.add(null);
    }

    /**
     * The type branch sets the icon, background and status text, and a later check overrides these
     * for the device BleLockController currently holds.
     */
    private void bindCard(CardInfo item, View view, final CardView cardView, final int position) {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        TextView idTextView = (TextView) view.findViewById(R.id.ID);
        ImageView Img_type = (ImageView) view.findViewById(R.id.img_type);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        Button btn = (Button) view.findViewById(R.id.btn);
        ImageView img_refush = (ImageView) view.findViewById(R.id.img_refush);

        // This empty listener takes taps on the button, so they do not reach the card's click
        // listener.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleTextView.setText("" + item.getTitle());
        contentTextView.setText("" + item.getContent());
        idTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINPro-Bold.otf"));
        // The number is zero-padded: position 0 shows "01", and position 9 shows "10".
        if (position < 9) {
            idTextView.setText("0" + (position + 1));
        } else {
            idTextView.setText("" + (position + 1));
        }
        // A type outside -1 to 3 keeps the layout's default icon, background and texts.
        if (item.getType() == 0) {
            Img_type.setImageResource(R.drawable.ic_card_style_safe);
            cardView.setBackgroundResource(R.drawable.card_bg_safe);
            tv_type.setText("指纹保险箱");
        } else if (item.getType() == 1) {
            Img_type.setImageResource(R.drawable.ic_card_style_safe);
            cardView.setBackgroundResource(R.drawable.card_bg_link);
            tv_type.setText("人脸保险箱");
        } else if (item.getType() == -1) {
            Img_type.setImageResource(R.drawable.ic_card_style_example);
            cardView.setBackgroundResource(R.drawable.card_bg_example);
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText("范例信息");
            tv_type.setText("连接状态与电量信息");
            img_refush.setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            Img_type.setImageResource(R.drawable.ic_card_style_lock);
            cardView.setBackgroundResource(R.drawable.card_bg_unlink);
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText("同步时间:" + TimeUtil.formatRelativeTime(item.getSyncTime()));
            // -1 means no level; a known level is passed to SharedPref.getInstance(context).a under the address, and
            // the else branch reads SharedPref.getInstance(context).b for it with -1 as default.
            if (BleLockController.init(context).getBattery(item.getAddress()) != -1) {
                SharedPref.getInstance(context).a(item.getAddress(), BleLockController.init(context).getBattery(item.getAddress()));
                tv_type.setText("连接：断开  电量：" + BleLockController.init(context).getBattery(item.getAddress()) + "%");
            } else {
                // 未连接时使用缓存的电量
                int cachedBattery = SharedPref.getInstance(context).b(item.getAddress(), -1);
                if (cachedBattery == -1) {
                    tv_type.setText("连接：断开  电量：未知");
                } else {
                    tv_type.setText("连接：断开  电量：" + cachedBattery + "%");
                }
            }
        } else if (item.getType() == 3) {
            Img_type.setImageResource(R.drawable.ic_card_style_ekey);
            cardView.setBackgroundResource(R.drawable.card_bg_unlink);
            // Type 3 shows only the live battery level and falls back to unknown, without using
            // the cached level.
            tv_type.setText(BleLockController.init(context).getBattery(item.getAddress()) == -1 ? "连接：断开  电量：未知" : ("连接:断开  电量：" + BleLockController.init(context).getBattery(item.getAddress()) + "%"));
            tv_date.setVisibility(View.VISIBLE);
            img_refush.setVisibility(View.GONE);
            tv_date.setText("");
        }

        // For the device BleLockController currently holds, matched by its id, this overrides the background
        // and status text set by the type branch.
        if (BleLockController.init(context).getDevice() != null && BleLockController.init(context).getDevice().b().equals(item.getAddress())) {
            // isBusy selects the unlocked background and text; otherwise the card gets the
            // connected background.
            if (BleLockController.init(context).isBusy()) {
                tv_date.setText("已开锁");
                cardView.setBackgroundResource(R.drawable.card_bg_unlock);
            } else {
                if (item.getType() == 3) {
                    tv_date.setText("已关锁");
                }
                cardView.setBackgroundResource(R.drawable.card_bg_link);
            }
            // A held device is shown as connected, with its live battery level or unknown.
            tv_type.setText(BleLockController.init(context).getBattery(item.getAddress()) == -1 ? "连接：正常  电量：未知" : ("连接:正常  电量：" + BleLockController.init(context).getBattery(item.getAddress()) + "%"));
        }
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public CardView getCardView(int position) {
        // This returns null for pages that are not instantiated, and it throws if the position is
        // at or past the list size.
        return cardViews.get(position);
    }

    /**
     * This does not notify the pager; call refresh afterwards so the pages update.
     */
    public void insertCard(int position, CardInfo info) {
        cardViews.add(position, null);
        cards.add(position, info);
    }

    public void addCard(CardInfo info) {
        cardViews.add(null);
        cards.add(info);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and recreated on notifyDataSetChanged, so the bound lock state
        // never goes stale.
        return POSITION_NONE;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        clickListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.adapter, container, false);

        container.addView(view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        bindCard(cards.get(position), view, cardView, position);
        // Elevation is captured only while it is 0, so getElevation returns 0 until the first page
        // is created.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onCardClick();
            }
        });
        // Recording the view lets CardPageListener scale it; destroyItem sets the slot back to
        // null.
        cardViews.set(position, cardView);
        return view;
    }

    public void setCards(List<CardInfo> cards) {
        // A different list causes the old one, which may be the caller's, to be emptied before the
        // swap; cardViews is not resized here.
        if (this.cards != cards) {
            this.cards.clear();
        }
        this.cards = cards;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    public void refresh() {
        // This only grows cardViews to match cards and never shrinks it.
        while (cards.size() > cardViews.size()) {
            cardViews.add(null);
        }
        Log.e("tag", "notifyDataSetChanged2;mData=" + cards.size() + ";" + cardViews.size());
        notifyDataSetChanged();
    }

    public interface OnCardClickListener {
        void onCardClick();
    }
}
