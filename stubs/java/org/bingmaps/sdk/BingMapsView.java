/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map view that draws its layers' pins and lines in the Web Mercator projection around a centre
 * at a zoom level (no map tiles: the background is a plain grid). loadMap sets the centre and
 * zoom and, the first time, reports the map as loaded. Dragging moves the map and reports it;
 * tapping a pin shows its name and address and reports the pin.
 */
public class BingMapsView extends View {

    private static final String ASSET_URL_PREFIX = "file:///android_asset/";

    private final LayerManager mLayerManager = new LayerManager(this);
    private Coordinate mCenter = new Coordinate(0, 0);
    private int mZoom = 1;
    private boolean mLoaded;
    private MapLoadedListener mMapLoadedListener;
    private MapMovedListener mMapMovedListener;
    private EntityClickedListener mEntityClickedListener;
    private Pushpin mSelectedPin;

    private final Paint mGridPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Bitmap> mIcons = new HashMap<>();

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public BingMapsView(Context context) {
        super(context);
        init();
    }

    public BingMapsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BingMapsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGridPaint.setColor(Color.rgb(210, 220, 200));
        mGridPaint.setStrokeWidth(1f);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mPinPaint.setColor(Color.rgb(229, 57, 53));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(10f));
        mInfoPaint.setColor(Color.WHITE);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public LayerManager getLayerManager() {
        return mLayerManager;
    }

    /** Shows the map centred at center with the zoom level (1 = whole world, about 19 = street). */
    public void loadMap(String key, Coordinate center, int zoom) {
        setCenterAndZoom(center, zoom);
        if (!mLoaded) {
            mLoaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mMapLoadedListener != null) {
                        mMapLoadedListener.onAvailableChecked();
                    }
                }
            });
        }
    }

    public void setCenterAndZoom(Coordinate center, int zoom) {
        mCenter = center;
        mZoom = Math.max(1, Math.min(21, zoom));
        invalidate();
    }

    public Coordinate getCenter() {
        return mCenter;
    }

    public void setMapLoadedListener(MapLoadedListener listener) {
        mMapLoadedListener = listener;
    }

    public void setMapMovedListener(MapMovedListener listener) {
        mMapMovedListener = listener;
    }

    public void setEntityClickedListener(EntityClickedListener listener) {
        mEntityClickedListener = listener;
    }

    // --- projection ---

    private double worldSize() {
        return dp(256f) * Math.pow(2, mZoom);
    }

    private double worldX(double lng) {
        return (lng + 180.0) / 360.0 * worldSize();
    }

    private double worldY(double lat) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private PointF toScreen(Coordinate c) {
        float x = (float) (worldX(c.getLng()) - worldX(mCenter.getLng()) + getWidth() / 2.0);
        float y = (float) (worldY(c.getLat()) - worldY(mCenter.getLat()) + getHeight() / 2.0);
        return new PointF(x, y);
    }

    private Coordinate fromScreen(float x, float y) {
        double wx = worldX(mCenter.getLng()) + x - getWidth() / 2.0;
        double wy = worldY(mCenter.getLat()) + y - getHeight() / 2.0;
        double lng = wx / worldSize() * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * wy / worldSize();
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new Coordinate(lat, lng);
    }

    // --- drawing ---

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(300f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(236, 240, 230));
        float step = dp(64f);
        // Grid lines stay fixed to the world, so they move with the map.
        float startX = (float) (((getWidth() / 2.0 - worldX(mCenter.getLng())) % step + step) % step);
        float startY = (float) (((getHeight() / 2.0 - worldY(mCenter.getLat())) % step + step) % step);
        for (float x = startX; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), mGridPaint);
        }
        for (float y = startY; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
        if (!mLoaded) {
            return;
        }
        for (EntityLayer layer : mLayerManager.getLayers()) {
            for (BaseEntity entity : layer.getEntities()) {
                if (entity instanceof Polyline) {
                    drawPolyline(canvas, (Polyline) entity);
                }
            }
        }
        for (EntityLayer layer : mLayerManager.getLayers()) {
            for (BaseEntity entity : layer.getEntities()) {
                if (entity instanceof Pushpin) {
                    drawPushpin(canvas, (Pushpin) entity);
                }
            }
        }
        if (mSelectedPin != null) {
            drawInfoBox(canvas, mSelectedPin);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline polyline) {
        List<Coordinate> points = polyline.Locations;
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        PointF first = toScreen(points.get(0));
        path.moveTo(first.x, first.y);
        for (int i = 1; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            path.lineTo(p.x, p.y);
        }
        mLinePaint.setColor(polyline.Options.StrokeColor);
        mLinePaint.setStrokeWidth(dp(polyline.Options.StrokeThickness));
        canvas.drawPath(path, mLinePaint);
    }

    private RectF pinBounds(Pushpin pin) {
        PointF p = toScreen(pin.Location);
        float w = dp(pin.Options.Width);
        float h = dp(pin.Options.Height);
        // The pin's tip stands on its place.
        return new RectF(p.x - w / 2f, p.y - h, p.x + w / 2f, p.y);
    }

    private void drawPushpin(Canvas canvas, Pushpin pin) {
        RectF bounds = pinBounds(pin);
        Bitmap icon = loadIcon(pin.Options.Icon);
        if (icon != null) {
            canvas.drawBitmap(icon, null, bounds, null);
        } else {
            float r = bounds.width() / 2f;
            canvas.drawCircle(bounds.centerX(), bounds.top + r, r, mPinPaint);
            Path tip = new Path();
            tip.moveTo(bounds.left + r * 0.3f, bounds.top + r * 1.5f);
            tip.lineTo(bounds.right - r * 0.3f, bounds.top + r * 1.5f);
            tip.lineTo(bounds.centerX(), bounds.bottom);
            tip.close();
            canvas.drawPath(tip, mPinPaint);
        }
        if (pin.Options.Text != null) {
            float r = bounds.width() / 2f;
            canvas.drawText(pin.Options.Text, bounds.centerX(), bounds.top + r + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    private void drawInfoBox(Canvas canvas, Pushpin pin) {
        String name = pin.Options.Name == null ? "" : pin.Options.Name;
        String address = pin.Options.Address == null ? "" : pin.Options.Address;
        if (name.isEmpty() && address.isEmpty()) {
            return;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.BLACK);
        text.setTextSize(dp(12f));
        float width = Math.max(text.measureText(name), text.measureText(address)) + dp(16f);
        RectF pinRect = pinBounds(pin);
        float left = Math.max(0, Math.min(getWidth() - width, pinRect.centerX() - width / 2f));
        float bottom = pinRect.top - dp(4f);
        RectF box = new RectF(left, bottom - dp(44f), left + width, bottom);
        canvas.drawRoundRect(box, dp(4f), dp(4f), mInfoPaint);
        canvas.drawText(name, box.left + dp(8f), box.top + dp(18f), text);
        canvas.drawText(address, box.left + dp(8f), box.top + dp(36f), text);
    }

    private Bitmap loadIcon(String url) {
        if (url == null || !url.startsWith(ASSET_URL_PREFIX)) {
            return null;
        }
        if (!mIcons.containsKey(url)) {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getAssets().open(url.substring(ASSET_URL_PREFIX.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // No such asset: the pin is drawn as a plain marker.
            }
            mIcons.put(url, bitmap);
        }
        return mIcons.get(url);
    }

    // --- touch ---

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > dp(8f)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mCenter = fromScreen(getWidth() / 2f - (event.getX() - mLastX), getHeight() / 2f - (event.getY() - mLastY));
                    mLastX = event.getX();
                    mLastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    if (mMapMovedListener != null) {
                        mMapMovedListener.onAvailableChecked();
                    }
                } else {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        List<EntityLayer> layers = mLayerManager.getLayers();
        // The topmost pin under the finger: later layers and later pins are drawn on top.
        for (int l = layers.size() - 1; l >= 0; l--) {
            List<BaseEntity> entities = layers.get(l).getEntities();
            for (int i = entities.size() - 1; i >= 0; i--) {
                BaseEntity entity = entities.get(i);
                if (entity instanceof Pushpin && pinBounds((Pushpin) entity).contains(x, y)) {
                    mSelectedPin = (Pushpin) entity;
                    invalidate();
                    if (mEntityClickedListener != null) {
                        mEntityClickedListener.onAvailableChecked(layers.get(l).getName(), entity.EntityId);
                    }
                    return;
                }
            }
        }
        if (mSelectedPin != null) {
            mSelectedPin = null;
            invalidate();
        }
    }
}
