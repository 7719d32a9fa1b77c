/*
 * TextView drawn as a ruled sheet: it fills the background with one colour, draws a rule along its
 * bottom edge and a vertical margin line, then draws its text shifted right by that margin. Each
 * constructor calls init to load the paints, background colour and margin from resources.
 */
package com.calranor.worker.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calranor.worker.R;

public class WordItemView extends TextView
{

	private Paint linePaint;
	private Paint marginPaint;
	private float margin;
	private int paperColor;

	public WordItemView(Context context,AttributeSet ats,int ds)
	{
		super(context,ats,ds);
		init();
	}

	public WordItemView(Context context, AttributeSet ats)
	{
		super(context,ats);
		init();
	}

	public WordItemView(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		Resources myResources=getResources();
		marginPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		marginPaint.setColor(myResources.getColor(R.color.beige));
		linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(myResources.getColor(R.color.blue_bank_bg));
		paperColor=myResources.getColor(R.color.gainsboro);
		margin=myResources.getDimension(R.dimen.fab_margin);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.drawColor(paperColor);
		// The rule lies on the bottom edge, using the measured height.
		canvas.drawLine(0,getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight(),linePaint);
		canvas.drawLine(margin,0,margin,getMeasuredHeight(),marginPaint);
		// Save, translate and restore shift only the text by the margin, leaving the canvas as
		// before for any later drawing.
		canvas.save();
		canvas.translate(margin, 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
