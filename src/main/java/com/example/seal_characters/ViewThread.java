/*
 * Runs the draw loop for a MainSurfaceView while running is true. Each pass locks the canvas,
 * draws, posts it, takes a screenshot if Ve.IsShot is set, and steps the fade effect kept in Ve's
 * shade fields. It then sleeps so each pass lasts at least 50 ms.
 */
package com.example.seal_characters;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread 
{
	private MainSurfaceView m_panel;//需要处理的 mainsurfaceview
	private SurfaceHolder m_holder;	//mainsurfaceview的  holder
	/**
	 * Marked volatile so that a setRun call from another thread ends the loop.
	 */
	private volatile boolean running = false;	//运行标志位

	public ViewThread(MainSurfaceView panel)
	{
		m_panel=panel;
		m_holder=panel.getHolder();
	}

	public void setRun(boolean run)	//设置运行标志
	{
		this.running=run;
	}

	@Override
	public void run()
	{
		Canvas g;
		while(running)
		{
			long begin=System.currentTimeMillis();								//当前时间
			g=m_holder.lockCanvas();											//锁定画布
			// When no canvas is available, drawing is skipped, but the pass is still timed.
			if(g!=null)
			{
				m_panel.doDraw(g);												//开始画
				m_holder.unlockCanvasAndPost(g);								//解锁并提交画布
				// The screenshot is taken after the canvas is posted, so it holds the frame just
				// drawn.
				if(Ve.IsShot)											//截屏标志判断
					m_panel.shot();												//截屏函数					
				if(Ve.isshade)										//为了特效（阴影效果）
				{						
					Ve.shadecount++;									//控制阴影位置	
					// Fades shade from 255 to 0 over 17 passes (17*15 = 255), then brings it back
					// up by 15 each pass.
					if(Ve.shadecount<=17)								//不停减色（paint  的alpha值）
					{
						Ve.shade=Ve.shade-15;
					}
					else														//不停加色（paint  的alpha值）
					{
						Ve.shade=Ve.shade+15;
						// shade reaches 255 again on pass 34. The fade state is then reset, ready
						// for the next transition.
						if(Ve.shade==255)								//判断 该不该停
						{
							Ve.isshade=false;
							Ve.isshade3_2=false;
							Ve.shadecount=0;							
							Ve.WhichView_s=SealMainActivity.viewFlow.getSelectedItemPosition()+1;//恢复到255时结束特效，更新当前视图
							
						}
					}
				}
				
			}
			long end=System.currentTimeMillis();								//当前时间
			// This caps the loop at about 20 passes per second, so a full fade takes at least 1.7
			// s.
			if(end-begin<50)													//保证时间间隔不小于50ms
			{
				try
					{					
						sleep(50-(end-begin));									//一帧之间必须超过50ms
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
				
			}
		}
	}

}
