package com.welvano.flud.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.welvano.flud.R;

import androidx.core.content.ContextCompat;

/**
 * Draws piece state either as a grid of cells separated by gaps (style 0) or as one bar (any other
 * style).
 */
public class PiecesView extends View
{
    public Paint downloadedPaint = new Paint();
    public Paint emptyPaint = new Paint();
    public Paint gapPaint = new Paint();
    public float minPieceWidth = 0.0f;
    public float pieceWidth = 0.0f;
    public float gapWidth = 0.0f;
    public boolean[] pieces;
    public int barHeight = 200; //in pixels
    public int paddingLeftPx;
    public int paddingRightPx;
    public byte[] cellStates;
    public byte[][] pieceGrid;
    public byte pieceStyle = 0;

    public PiecesView(Context context)
    {
        super(context);
    }

    public  PiecesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public  PiecesView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PiecesView);
        Resources r = context.getResources();

        // The indices are positions in Styleable.PiecesView and must follow its order.
        int downloadedPieceColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.downloaded_piece_light));
        int emptyPieceColor = typedArray.getColor(2, ContextCompat.getColor(context, android.R.color.transparent));
        float scale = r.getDisplayMetrics().density;
        minPieceWidth = typedArray.getDimension(5, 20 * scale); // default to 20dp
        gapWidth = typedArray.getDimension(3, 1 * scale); // default to 1dp
        barHeight = typedArray.getDimensionPixelSize(1, 200); // default to 200px
        int gapColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.piece_gap_color_light));
        typedArray.recycle();

        // Padding is kept in pixels so onMeasure can reapply it with zero top and bottom.
        int[] attributes = new int[] { android.R.attr.paddingLeft, android.R.attr.paddingRight };
        typedArray = context.obtainStyledAttributes(attrs, attributes);
        paddingLeftPx = typedArray.getDimensionPixelOffset(0, 0);
        paddingRightPx = typedArray.getDimensionPixelOffset(1, 0);
        typedArray.recycle();

        downloadedPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setStyle(Paint.Style.FILL);
        gapPaint.setStyle(Paint.Style.FILL);

        downloadedPaint.setColor(downloadedPieceColor);
        emptyPaint.setColor(emptyPieceColor);
        gapPaint.setColor(gapColor);
    }

    public boolean[] getPieceArray()
    {
        return pieces;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(pieces == null)
            return;

        if (pieceStyle != 0)
        {
            /* Draw the pieces as a single bar */
            float barSegmentWidth = (getWidth() - (getPaddingLeft() + getPaddingRight())) / (float) pieces.length;
            // The cache is reused across draws. onMeasure drops it, and setPieceArray triggers a
            // relayout when the piece count changes.
            if (cellStates == null)
                cellStates = new byte[pieces.length];

            int downloadedCount = 0;
            int downloadNeededCount = 0;
            for (int i = 0; i < pieces.length; i++)
            {
                if (pieces[i])
                {
                    downloadedCount++;
                    cellStates[i] = 0;
                }
                else
                {
                    downloadNeededCount++;
                    cellStates[i] = 1;
                }
            }

            Paint background;
            Paint bar;
            int fillState;
            // Draw whichever state is rarer as rectangles over a background of the commoner one. A
            // tie paints missing pieces over a downloaded background.
            if (downloadNeededCount > downloadedCount)
            {
                background = emptyPaint;
                bar = downloadedPaint;
                fillState = 0;
            }
            else
            {
                background = downloadedPaint;
                bar = emptyPaint;
                fillState = 1;
            }
			/* draw background for bar */
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), (getWidth() - getPaddingRight()), (getPaddingTop() + barHeight), background);

			/* draw bar */
            int startPiece = -1;
            for (int i = 0; i < pieces.length; i++)
            {
                if (cellStates[i] == fillState)
                {
                    if (startPiece == -1)
                        startPiece = i;
                } else
                {
                    if (startPiece != -1)
                    {
                        canvas.drawRect(startPiece * barSegmentWidth + getPaddingLeft(), getPaddingTop(), i * barSegmentWidth + getPaddingLeft(), (getPaddingTop() + barHeight), bar);
                        startPiece = -1;
                    }
                }
            }
            // A run that reaches the last piece is closed here.
            if (startPiece != -1) // check if need to draw a partial box
            {
                canvas.drawRect(startPiece * barSegmentWidth + getPaddingLeft(), getPaddingTop(), pieces.length * barSegmentWidth + getPaddingLeft(), (getPaddingTop() + barHeight), bar);
            }

            return;
        }

        /* Draw the preview with a gap in between of each piece */
        float segmentSize = pieceWidth + gapWidth;
        float horizontalAreaSize = getWidth() - (getPaddingLeft() + getPaddingRight());
        // pieceWidth is set only by onMeasure's unbounded-height branch for style 0. With
        // pieceWidth 19 and gap 1, 1000px gives 50 columns.
        int cols = Math.round(horizontalAreaSize / segmentSize);
        // With 50 columns, 1010 pieces give 21 rows and 10 pieces in the last row.
        int rows = (int)Math.ceil(pieces.length / (float)cols);
        if(rows == 0 || cols == 0)
            return;
        // number of pieces in the incomplete last row
        int lastRowColCount = pieces.length % cols;

        // Cells past pieces.length get 2, which matches neither fill state. They are never drawn
        // and stop rectangles from growing into them.
        if(pieceGrid == null)
            pieceGrid = new byte[rows][cols];

        int downloadedCount = 0;
        int downloadNeededCount = 0;
        for(int i = 0; i < rows; ++i)
        {
            for(int j = 0; j < cols; ++j)
            {
                int k = i * cols + j;
                if(k < pieces.length)
                {
                    if(pieces[k])
                    {
                        pieceGrid[i][j] = 0;
                        ++downloadedCount;
                    }
                    else
                    {
                        pieceGrid[i][j] = 1;
                        ++downloadNeededCount;
                    }
                }
                else
                    pieceGrid[i][j] = 2;
            }
        }

        int fillState;
        Paint background;
        Paint bar;
        // determines which piece state to draw (missing/downloaded pieces) based on which one is smaller
        if(downloadNeededCount > downloadedCount)
        {
            // fill state = 0 which means we'll draw group/region of pieces
            // which is 0 (downloaded) since there are more missing pieces
            fillState = 0;
            // prepare the background/bar for drawing of region a region of pieces
            background = emptyPaint;
            bar = downloadedPaint;
        }
        else
        {
            // fill state = 1 which means we'll draw group/region of pieces
            // which is 1 (missing) since there are more downloaded pieces
            fillState = 1;
            background = downloadedPaint;
            bar = emptyPaint;
        }

        if(lastRowColCount == 0) // if the number of pieces fits perfectly into the row, no mix of pieces in last row
            canvas.drawRect(getPaddingLeft(), 0f, getWidth() - getPaddingRight(), getHeight(), background);
        else
        {
            // The background covers the full rows, then only the filled part of the last row, so
            // the area past the last piece stays undrawn.
            if(rows > 1)
                canvas.drawRect(getPaddingLeft(), 0f, getWidth() - getPaddingRight(), (rows - 1) * pieceWidth + (rows - 2) * gapWidth, background);
            // piece size + padding gap size, times number of pieces, minus the ample gap on the right
            canvas.drawRect(getPaddingLeft(), (rows - 1) * pieceWidth + (rows - 1) * gapWidth, getPaddingLeft() + lastRowColCount * pieceWidth + (lastRowColCount - 1) * gapWidth, getHeight(), background);
        }
        // first level: which row?
        for(int i = 0; i < rows; ++i)
        {
            // second level, which piece?
            for(int j = 0; j < cols; ++j)
            {
                if(pieceGrid[i][j] == fillState)
                {
                    // Greedy merge: stretch right while cells match, then down while the whole
                    // span matches, and draw one rectangle.
                    byte fillType = pieceGrid[i][j];

                    int cols2 = pieceGrid.length; // actually, this is rows, but we can treat it as cols
                    int rows2 = pieceGrid[0].length; // similar to cols2

                    int maxWidth = rows2;
                    // try to stretch the width if adjacent piece is similar too
                    for(int k = j; k < rows2; ++k)
                    {
                        if(pieceGrid[i][k] != fillType)
                        {
                            maxWidth = k;
                            break;
                        }
                    }

                    // try to stretch the height if adjacent piece is similar too
                    int maxHeight = -1;
                    for(int k = i + 1; k < cols2; ++k)
                    {
                        // for every piece in the entire width, check if still equal
                        for(int l = j; l < maxWidth; ++l)
                        {
                            if(pieceGrid[k][l] != fillType)
                            {
                                maxHeight = k;
                                break;
                            }
                        }
                        if(maxHeight != -1)
                            break;
                    }
                    if(maxHeight == -1)
                        maxHeight = cols2;

                    // mark the pieces of this rectangle so they are not drawn again
                    int tempI = fillType == 0 ? 1 : 0;
                    for(int k = i; k < maxHeight; ++k)
                    {
                        for(int l = j; l < maxWidth; ++l)
                            pieceGrid[k][l] = (byte)tempI;
                    }

                    // take note of indices (we don't update coordinates here)
                    Rect rect = new Rect(j, i, maxWidth - 1, maxHeight - 1);

                    // Cell n starts at n * (pieceWidth + gapWidth), and the right edge leaves out
                    // the trailing gap. With pieceWidth 19, gap 1 and cells 2..4, x runs from 40
                    // to 99.
                    float sX = rect.left * pieceWidth + rect.left * gapWidth;
                    float sY = rect.top * pieceWidth + rect.top * gapWidth;
                    float eX = (rect.right + 1) * pieceWidth + rect.right * gapWidth;
                    float eY = (rect.bottom + 1) * pieceWidth + rect.bottom * gapWidth;
                    canvas.drawRect(getPaddingLeft() + sX, sY, eX + getPaddingLeft(), eY, bar);
                }
            }
        }

        // draw vertical lines
        for(int i = 1; i < cols; ++i)
        {
            // if there are pieces in the last row, draw until row count (vertically)
            if(lastRowColCount == 0 || i < lastRowColCount) // if the number of pieces fits perfectly into the row, no mix of pieces in last row
            {
                float startX = i * pieceWidth + i * gapWidth;
                canvas.drawRect(startX - gapWidth + getPaddingLeft(), 0f, startX + getPaddingLeft(), getHeight(), gapPaint);
            }
            else // draw partial split
            {
                float startX = i * pieceWidth + i * gapWidth;
                // Columns beyond the last row's pieces stop their gap line one row above the
                // bottom.
                canvas.drawRect(startX - gapWidth + getPaddingLeft(), 0f, startX + getPaddingLeft(), getHeight() - pieceWidth - gapWidth, gapPaint);
            }
        }

        // draw horizontal lines
        // skip last line since we want to leave it as one continuous "piece"
        int horizontalGapCount = lastRowColCount == 0 ? rows : rows - 1;
        for(int i = 1; i < horizontalGapCount; ++i)
        {
            float startY = i * pieceWidth + i * gapWidth;
            canvas.drawRect(getPaddingLeft(), startY - gapWidth, getWidth() - getPaddingRight(), startY, gapPaint);
        }

        // draw partial horizontal line if last row is incomplete
        if(lastRowColCount != 0)
        {
            float startY = (rows - 1) * pieceWidth + (rows - 1) * gapWidth;
            canvas.drawRect(getPaddingLeft(), startY - gapWidth, getPaddingLeft() + lastRowColCount * pieceWidth + (lastRowColCount - 1) * gapWidth, startY, gapPaint);
        }
	}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // An unbounded width falls back to 1000px.
        if(widthMode == MeasureSpec.EXACTLY)
        {
            //Must be this size
            width = widthSize;
        }
        else if(widthMode == MeasureSpec.AT_MOST)
        {
            //Can't be bigger than...
            width = Math.min(1000, widthSize);
        }
        else
        {
            //Be whatever you want
            width = 1000;
        }

        if(heightMode == MeasureSpec.EXACTLY)
        {
            //Must be this size
            height = heightSize;
        }
        else if(heightMode == MeasureSpec.AT_MOST)
        {
            //Can't be bigger than...
            height = Math.min(100, heightSize);
        }
        else
        {
            //Be whatever you want
            setPadding(paddingLeftPx, 0, paddingRightPx, 0);
            float horizontalAreaSize = width - (getPaddingLeft() + getPaddingRight());
            if(pieceStyle == 0)
            {
                if (pieces == null)
                    height = 0;
                else
                {
                    // Worked example: width 1000, minPieceWidth 20, gap 1 gives 47 columns and
                    // about 20.3px per piece. 100 pieces give 3 rows and a height of 63.
                    int cols = (int) Math.floor(horizontalAreaSize / (minPieceWidth + gapWidth));
                    // spread the space left after the gaps evenly over the columns
                    horizontalAreaSize -= gapWidth * (cols - 1);
                    pieceWidth = horizontalAreaSize / cols;
                    int rows = (int) Math.ceil(pieces.length / (float) cols);
                    height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + (rows * (pieceWidth + gapWidth)) - gapWidth);
                }
            }
            else if(pieceStyle == 1)
                height = getPaddingTop() + barHeight + getPaddingBottom();
            else
            {
                if (pieces == null)
                    height = 0;
                else
                {
                    height = 100;
                }
            }
        }
        // Drops the caches on every measure so the next draw allocates them at the current sizes.
        cellStates = null;
        pieceGrid = null;

        setMeasuredDimension(width, height);
    }

    public void setPieceArray(boolean[] t)
    {
        // Height depends on the piece count, so only a change in count or nullness needs a
        // relayout. Otherwise a redraw suffices.
        if(t == null || pieces == null || t.length != pieces.length)
        {
            pieces = t;
            requestLayout();
        }
        else
            pieces = t;
        invalidate();
    }

    public byte getPieceStyle()
    {
        return pieceStyle;
    }

    public void setPieceStyle(byte style)
    {
        pieceStyle = style;
        // Height depends on the style, so a style change needs a relayout.
        requestLayout();
        invalidate();
    }
}
