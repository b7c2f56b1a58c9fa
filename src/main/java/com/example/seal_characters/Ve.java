/*
 * Holds the app's shared static state and its drawing helpers: screen size and its ratio to a
 * 480x854 layout, the scaled bitmaps, the text to render and the flags the drawing thread reads.
 * Setup has to run in order: set SCREEN_WIDTH and SCREEN_HEIGHT, then call ChangeRatio and init,
 * then loadPic. formotText and drawsignet each call initarray, which rebuilds the character array
 * from str, so a new str shows on the next draw call.
 */
package com.example.seal_characters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;

public class Ve 
{

	public static int SCREEN_WIDTH;							//屏幕宽度
	public static int SCREEN_HEIGHT;							//屏幕高度
	
	public static int WhichView=1;
	public static float SCREEN_WIDTH_STANDARD=480;		//标准屏幕宽480  读取坐标的时候是根据这个屏幕宽 和屏幕高
	public static float SCREEN_HEIGHT_STANDARD=854;		//标准屏幕高854
	
	public static float xMainRatio;							//实际宽比标准宽
	public static float yMainRatio;							//实际高比标准高
	public static boolean changeRatioOkFlag=false;			//比值是否已经求过
	static public void ChangeRatio()					//由实际屏幕和标准屏幕求得 宽度高度比值
	{
		// The flag is set before the division, so the ratios stay fixed at the screen size seen on
		// the first call.
		if(!changeRatioOkFlag)							//根据这个标志位，只执行这个操作一次
		{
			changeRatioOkFlag=true;
			 // An int divided by a float gives a float result, so a 1080-wide screen gives
			 // 1080/480 = 2.25.
			 xMainRatio=SCREEN_WIDTH/SCREEN_WIDTH_STANDARD;	
			 yMainRatio=SCREEN_HEIGHT/SCREEN_HEIGHT_STANDARD;
			 System.out.println("xMainRatio "+xMainRatio);
			 System.out.println("yMainRatio "+yMainRatio);
		
		}
	}
	
	public static String str="篆书快查";
	public static Typeface type;							//字体
	public static Bitmap bgkk;								//背景
	public static Bitmap frame;								//印章边框
	public static Bitmap frame_b;							//白文印章边框
	public static float ux;									//屏幕宽的1/12 作为单位
	public static float uy;									//屏幕高的1/12 作为单位

	public static char[] array=new char[12];				//本文字串	
	public static int textsize;								//字体大小	
	public static int textsize_s;							//印章字体大小

	//阴影(视图转换的过度特效)
	public static int shade=255;							//画笔透明度
	public static boolean isshade=false;					//阴影标志
	public static boolean isshade3_2=false;					//预防某种视图转换
	public static int shadecount=0;							//阴影位置记录
	/**
	 * ViewThread sets this to the selected item position plus 1 once a fade finishes.
	 */
	public static int WhichView_s=1;						

	
	//联属符有关数据

	public static boolean IsBaiwen=false;					//正文阴文标志
	public static int SIGNET_COLOR=Color.argb(255, 236, 15, 0);		//印章颜色
	public static int SIGNET_COLOR2=Color.argb(255, 229, 219, 207);
	public static float FONT_XDIS=0;					//字体横向间距修正
	public static float FONT_YDIS=0;						//字体竖向间距修正
	/**
	 * The storage directory is read once, when the class loads.
	 */
	public static String path=Environment.getExternalStorageDirectory()+"/seal/screenshot";	//截屏保存路径
	public static String pathseal=Environment.getExternalStorageDirectory()+"/seal/fonts";		//字体路径

	public static Bitmap loadBM(Resources r,int id)			//加载一张图片
	{
		return BitmapFactory.decodeResource(r, id);
	}

	public static Bitmap ScaleToFitXYRatio(Bitmap bm,float xRatio,float yRatio)	//按比例缩放图片
	{
		Matrix m1=new Matrix();
		m1.postScale(xRatio, yRatio);
		// Builds a new filtered bitmap, so a 100 px wide image at xRatio 2.25 comes out 225 px
		// wide.
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m1, true);
	}

	/**
	 * ChangeRatio must run first, or the images are scaled by unset ratios. frame_b and bgkk are
	 * scaled as frame is, so all three line up.
	 */
	public static void loadPic(Resources r)					//加载图片
	{
		frame=loadBM( r,R.drawable.frame);
		frame_b=loadBM( r,R.drawable.frame_b);
		bgkk=loadBM(r, R.drawable.bgkk);  
		
		frame=ScaleToFitXYRatio(frame,xMainRatio,yMainRatio);	//按屏幕大小对 边框图片 进行放大缩小
		frame_b=ScaleToFitXYRatio(frame_b,xMainRatio,yMainRatio);
		bgkk=ScaleToFitXYRatio(bgkk,xMainRatio,yMainRatio);
	}	
	public static void init()								//把屏幕宽高各分成12份作为单位
	{  
		System.out.println(SCREEN_HEIGHT+"----------------------------------------------------------");
			// The division is done on ints before the value is stored as a float, so a width of
			// 1000 gives ux 83, not 83.33.
			ux=SCREEN_WIDTH/12;			
			uy=SCREEN_HEIGHT/12;
	}
	
	/**
	 * Sets textsize from the length of str and ux, so the text fills a grid of 2, 3 or 4 columns.
	 * It then copies str into array, or sets array to null when str is empty.
	 */
	public static void initarray()								
	{
		  	// With ux 90, the default four-character str gives textsize 540. Five to nine
		  	// characters give 360, and ten or more give 270.
		  	if(str.length()<=4)										//转换本文和字体大小
			{
				textsize=(int)(ux*6);								
			}
			else if(str.length()<=9&&str.length()>4)					
			{
				textsize=(int)(ux*4);
			}
			else
			{
				textsize=(int)(ux*3);
			}
				
		if(str.length()==0)										//转换本文到 字串
		{
			array=null;	
		}
		else
		{
			array=new char[str.length()];		
			for(int i=0;i<str.length();i++)
			{
				array[i]=str.charAt(i);					
			}
				
		}		
	}
	
	public static int COMPOSE=0;			//联属方式一（用4*4方格）

	/**
	 * Draws each character of array into a grid of textsize cells, with 2, 3 or 4 columns chosen
	 * by the length of the text. COMPOSE picks the order in which the cells are filled.
	 */
	public static void formotText(Canvas g,Paint paint)				//显示出本文字 依照以上“参数确定”
	{
		paint.setTypeface(type);
		initarray();
		if(array!=null)
		{
			int thetextlength=array.length;					
			// Fills the grid in rows from left to right. A 5-character text is drawn as 3 on the
			// first row and 2 on the second.
			if(COMPOSE==0)														//按联属方式一格式排列
			{
				if(thetextlength!=0)											//长度不一样排列方式也不一样
				{						
					if(thetextlength<=4)
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/2;
							int jj=i%2;
							// drawText takes the baseline as its y value, so row ii is drawn at
							// (ii+1)*textsize to keep the first row inside the canvas.
							g.drawText(""+array[i],textsize*jj, (ii+1)*textsize, paint);		
						}
					}
					else if(thetextlength<=9&&thetextlength>4)
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/3;
							int jj=i%3;
							g.drawText(""+array[i], textsize*jj, (ii+1)*textsize, paint);
						}
					}
					else
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/4;
							int jj=i%4;
							g.drawText(""+array[i], textsize*jj, (ii+1)*textsize, paint);
						}
					}		
				}

			}
			else if(COMPOSE==1)
			{
				if(thetextlength!=0)											
				{
					if(thetextlength<=4)
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/2;
							int jj=i%2;
							g.drawText(""+array[i],textsize*(1-jj), (ii+1)*textsize, paint);		
						}
					}
					else if(thetextlength<=9&&thetextlength>4)
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/3;
							int jj=i%3;
							g.drawText(""+array[i], textsize*(2-jj), (ii+1)*textsize, paint);
						}
					}
					else
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/4;
							int jj=i%4;
							g.drawText(""+array[i], textsize*(3-jj), (ii+1)*textsize, paint);
						}
					}	
				}
				
			}
			else
			{
				if(thetextlength!=0)											//长度不一样排列方式也不一样
				{
					if(thetextlength<=4)
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/2;
							int jj=i%2;
							g.drawText(""+array[i],textsize*(1-ii), (jj+1)*textsize, paint);		
						}
					}
					else if(thetextlength<=9&&thetextlength>4)
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/3;
							int jj=i%3;
							g.drawText(""+array[i], textsize*(2-ii), (jj+1)*textsize, paint);
						}
					}
					else
					{
						for(int i=0;i<thetextlength;i++)
						{
							int ii=i/4;
							int jj=i%4;
							g.drawText(""+array[i], textsize*(3-ii), (jj+1)*textsize, paint);
						}
					}	
				}
			}

		}
	}

	public static boolean IsShot=false;					//截屏标志
	
	public static boolean IsSignet=false;		
	/**
	 * Draws the seal. It chooses frame or frame_b by IsBaiwen, draws the text over it at sizes
	 * taken from the frame width, then draws bgkk last at the same origin, on top of the text.
	 */
	public static void drawsignet(Canvas g,Paint paint)
	{
		// Centers the frame across the screen using int division. A 1080-wide screen and a
		// 440-wide frame give signet_ox 320.
		float signet_ox=(SCREEN_WIDTH- frame.getWidth())/2;
		float signet_oy=SCREEN_HEIGHT/50;
		float signet_width=frame.getWidth();
		paint.setTypeface(type);
		initarray();
		if(!IsBaiwen)
		     g.drawBitmap(frame, signet_ox,signet_oy, paint);
		else
		     g.drawBitmap(frame_b, signet_ox,signet_oy, paint);
		if(array!=null)
		{
			int thetextlength=array.length;
			if(thetextlength!=0)											
			{
				if(thetextlength<=4)
				{
					// A frame 440 px wide gives 200 here. Nine characters give 137 and longer text
					// gives 106.
					textsize_s=(int)(signet_width/2.2);
					for(int i=0;i<thetextlength;i++)
					{
						int ii=i/2;
						int jj=i%2;
						// Each cell step is shrunk by FONT_XDIS and FONT_YDIS. The grid origin is
						// pushed in by half of signet_ox and pulled up to 0.3 of signet_oy.
						g.drawText(""+array[i], jj*(textsize_s-FONT_XDIS)+signet_ox*1.5f,(ii+1)*(textsize_s-FONT_YDIS)+signet_oy*0.3f, paint);		
					}
				}
				else if(thetextlength<=9&&thetextlength>4)
				{
					textsize_s=(int)(signet_width/3.2);
					for(int i=0;i<thetextlength;i++)
					{
						int ii=i/3;
						int jj=i%3;
						g.drawText(""+array[i],jj*(textsize_s-FONT_XDIS)+signet_ox*1.5f, (ii+1)*(textsize_s-FONT_YDIS)+signet_oy*0.3f, paint);
					}
				}
				else
				{
					textsize_s=(int)(signet_width/4.15);
					for(int i=0;i<thetextlength;i++)
					{
						int ii=i/4;
						int jj=i%4;
						g.drawText(""+array[i], jj*(textsize_s-FONT_XDIS)+signet_ox*1.5f,(ii+1)*(textsize_s-FONT_YDIS)+signet_oy*0.3f, paint);
					}
				}	
			}
		}
		g.drawBitmap(bgkk, signet_ox,signet_oy, paint);
	
		
		
				
	}
	
}
