/*
 * Holds the display settings of a graph view and persists the whole object with Java serialization
 * to a path given at construction. save() writes this instance; the static read() rebuilds one or
 * returns null. main is a standalone demo of writing and reading.
 */
package com.rallevik.graph.model;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.network.LineStyle;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class GraphBackPropertyObject implements Serializable
{
	/** 是否显示网格 */
	public boolean bGrid = false;
	/** 背景颜色 */
	public Color bkColor = GlobalContext.DEFAULTGRAPHBACKCOLOR;
	/** 拓扑播放时，是否显示设备标签 */
	public boolean bNelable = true;
	/** 拓扑播放时，是否显示链路标签 */
	public boolean bLinklable = false;
	/** 拓扑播放时的链路显示样式 */
	public Object lineStyle = LineStyle.LINE;
	/** 拓扑播放时的链路显示颜色 */
	public Object lineColor = ILegend.DEFAULT_LINECOLOR;
	/**是否显示背景图片 */
	public boolean  bBkPic=false;
	/** 拓扑图片的排布方式：false:缩放显示，true:平铺显示*/
	public boolean  picDeploy=false;
	/** 背景图片 */
	public String  picFile="";
	/** 全屏展开 */
	public boolean  expand=false;
	/** 比例尺 */
	public double   scale=1.0;
	/**
	 * Not transient, so the path is written along with the settings.
	 */
	String filename = "admin";
	public GraphBackPropertyObject(String filename)
	{
		this.filename = filename;
	}

	public boolean hasGrid()
	{
		return bGrid;
	}

	/**
	 * Failures are only printed; callers get no signal that nothing was saved.
	 */
	public void save()
	{
		try
		{
			FileOutputStream f=new FileOutputStream(filename);
			ObjectOutputStream s = new ObjectOutputStream(f);
			// Every field value, including lineStyle and lineColor, must be serializable or the
			// write throws and is caught below.
			s.writeObject(this);
			s.flush();
			s.close();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * A missing file, a bad stream or an unknown class all yield null, so callers must supply
	 * defaults themselves.
	 */
	public static GraphBackPropertyObject read(String filename)
	{
		FileInputStream f = null;
		try
		{
			f = new FileInputStream(filename);
			ObjectInputStream s = new ObjectInputStream(f);
			GraphBackPropertyObject d = (GraphBackPropertyObject) s.readObject();
			f.close();
			s.close();
			return d;
		}
		catch (ClassNotFoundException ex)
		{
		}
		catch (IOException ex)
		{
		}
		finally
		{
			// Closes the file when deserialization threw before the explicit close above.
			if (f != null)
			{
				try
				{
					f.close();
				}
				catch (IOException ex)
				{
				}
			}
		}
		return null;
	}

	public static void main(String args[])
	{
		try
		{
			GraphBackPropertyObject d=new GraphBackPropertyObject("admin");
			FileOutputStream f=new FileOutputStream("./admin.property");
			ObjectOutputStream s=new ObjectOutputStream(f);
			s.writeObject(d);
			s.flush();

			// Reads from a different path than the one just written.
			FileInputStream f1 = new FileInputStream("./admin.testing");
			ObjectInputStream s1 = new ObjectInputStream(f1);
			GraphBackPropertyObject d1=(GraphBackPropertyObject) s1.readObject();
			System.out.println("SerialDemo.getVal() is: " + d1.bkColor );

		}
		catch (java.lang.Exception e)
		{
			e.printStackTrace();
		}
	}
}
