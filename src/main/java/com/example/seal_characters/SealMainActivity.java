/*
 * Builds the main seal screen: it fixes portrait orientation and records the screen size with the
 * shorter side as width. It then runs the Ve setup calls, wires a paged ViewFlow to its title
 * indicator and loads the font list. Button, seekbar and spinner handlers draw nothing themselves;
 * they only write static fields of Ve such as str, FONT_XDIS, type, IsShot and IsBaiwen. The
 * static edittext and imm fields let other classes set the hint or hide the keyboard, so
 * setEdittext and hidesoftprint only work after onCreate has assigned them. Back must be pressed
 * twice within two seconds to leave.
 */
package com.example.seal_characters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class SealMainActivity extends Activity {

	/**
	 * Static so setEdittext and hidesoftprint can reach it without an instance; each onCreate
	 * overwrites it with the newest activity's view.
	 */
	public static EditText edittext;// 输入框
	public SeekBar fontseekbar;// 字体偏移进度条

	/**
	 * Display names for the spinner, in load order: the two bundled fonts first, then any external
	 * fonts found.
	 */
	public static List<String> list;
	public static ViewFlow viewFlow;
	private Spinner spinner;// 字体选择下拉框
	public TextView textview, textview_;

	// 主绘制视图
	MainSurfaceView msv;

	private Button btn_create, btn_clear, btn_create_m, btn_clear_m, signet1,
			signet2, signet3, signet4;

	/**
	 * A new dialog is stored here each time the compose menu item is picked; only the latest one
	 * is kept.
	 */
	private ComposeDialog dialog;

	// 输入法管理器
	static InputMethodManager imm;

	// 字体引用
	public Typeface type_1, type_2, type_jwdz, type_bzyx, type_jmyz, type_whzy,
			type_hycz, type_mnfz, type_trjz, type_mnf, type_sjfz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏

		// 设置全局异常处理
		Thread
				.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
						getApplicationContext()));

		// 按竖屏记录屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a landscape report of 1280x720 stores width 720 and height 1280, so the stored
		// pair matches portrait however the display was turned when onCreate ran.
		if (dm.widthPixels < dm.heightPixels) {
			Ve.SCREEN_WIDTH = dm.widthPixels;
			Ve.SCREEN_HEIGHT = dm.heightPixels;
		} else {
			Ve.SCREEN_WIDTH = dm.heightPixels;
			Ve.SCREEN_HEIGHT = dm.widthPixels;
		}

		// The layout must be set before any findViewById below; the four Ve calls then run in this
		// order, with loadPic given the resources.
		setContentView(R.layout.activity_seal_main);
		Ve.ChangeRatio();// 换算绝对尺寸
		Ve.init();// 初始化
		Ve.initarray(); // 初始化数组
		Ve.loadPic(getResources());// 加载图片

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// One adapter serves as both the ViewFlow's page source and the indicator's title
		// provider, so pages and titles come from the same object.
		MainAdapter adapter = new MainAdapter(this);
		viewFlow.setAdapter(adapter);

		TitleFlowIndicator indic = (TitleFlowIndicator) findViewById(R.id.viewflowindic);
		indic.setTitleProvider(adapter);
		viewFlow.setFlowIndicator(indic);

		// 获取组件引用
		btn_create = (Button) findViewById(R.id.create);
		btn_clear = (Button) findViewById(R.id.clear);
		btn_create_m = (Button) findViewById(R.id.create_m);
		btn_clear_m = (Button) findViewById(R.id.clear_m);
		signet1 = (Button) findViewById(R.id.signet1);
		signet2 = (Button) findViewById(R.id.signet2);
		signet3 = (Button) findViewById(R.id.signet3);
		signet4 = (Button) findViewById(R.id.signet4);
		textview = (TextView) findViewById(R.id.textview);
		textview_ = (TextView) findViewById(R.id.textview_);
		edittext = (EditText) findViewById(R.id.edittext); // 取得文本输入控件
		spinner = (Spinner) findViewById(R.id.spinner); // 获取字体选择下拉框的引用

		fontseekbar = (SeekBar) findViewById(R.id.fontseekbar); // 获取字体偏移进度条引用

		// Must run after spinner has been looked up, because initSeal installs the spinner's
		// adapter and listener.
		initSeal(); // 初始化资源

		// 生成印章
		btn_create.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取得输入内容
				Ve.str = edittext.getText().toString();
				// 收起输入法
				InputMethodManager imm = (InputMethodManager) SealMainActivity.this
						.getSystemService(INPUT_METHOD_SERVICE);
				// Only the shared string changes and the keyboard closes; this handler redraws
				// nothing directly.
				imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
			}
		});

		// 清空印章排版
		btn_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edittext.setText("");// 清空输入文字
				Ve.str = "";// 清空印面内容
			}
		});

		// 生成印章
		btn_create_m.setOnClickListener(new OnClickListener() {
			// Same behavior as btn_create, for the second pair of create and clear buttons.
			@Override
			public void onClick(View v) {
				// 取得输入内容
				Ve.str = edittext.getText().toString();

				// 收起输入法
				InputMethodManager imm = (InputMethodManager) SealMainActivity.this
						.getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

			}
		});

		// 清空印章排版
		btn_clear_m.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edittext.setText("");
				Ve.str = "";
			}
		});

		// 生成印章
		signet1.setOnClickListener(new OnClickListener() {
			// Unlike the other create buttons, this one copies the text but leaves the keyboard
			// open.
			@Override
			public void onClick(View v) {
				// 取得输入内容
				Ve.str = edittext.getText().toString();
			}
		});

		// 清空全部
		signet2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edittext.setText("");
				Ve.str = "";
			}
		});

		// 截图-保存印章
		signet3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only flags are set here; the toast names Ve.path as the target before any
				// capture has happened in this handler.
				Ve.IsShot = true;
				Ve.IsSignet = true; // 标记为印章截图
				Toast.makeText(getApplicationContext(),
						"截图保存至" + Ve.path, Toast.LENGTH_SHORT)
						.show();
			}
		});

		// 切换白文印章
		signet4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press flips IsBaiwen to its opposite.
				if (Ve.IsBaiwen) {
					Ve.IsBaiwen = false;
				} else {
					Ve.IsBaiwen = true;
				}
			}
		});

		// 字体偏移调整
		fontseekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Example: progress 30 gives FONT_XDIS 30 and FONT_YDIS -3.0; dividing by
						// 10.0f keeps the fraction, so progress 5 gives -0.5. The y offset is
						// always a tenth of the x offset with the sign reversed.
						Ve.FONT_XDIS = progress;
						Ve.FONT_YDIS = progress / 10.0f * (-1);
					}
				});

		// 获取输入法管理器
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	public void setText(String str) {
		// Both text views always receive the same string.
		textview.setText(str);
		textview_.setText(str);
	}

	// 设置hint提示
	public static void setEdittext(String str) {
		edittext.setHint(str);
	}

	// 收起键盘
	public static void hidesoftprint() {
		// Both imm and edittext start null, so a call before onCreate assigns them throws a
		// NullPointerException.
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}

	// 初始化资源载入，字体资源
	private void initSeal() {

		// 读取内置字体
		type_1 = Typeface.createFromAsset(getAssets(), "fonts/hyzs.ttf");
		type_2 = Typeface.createFromAsset(getAssets(), "fonts/dfjz.TTF");

		// Names are appended in the same order their typefaces load; the spinner listener maps a
		// chosen name back to its Typeface field.
		list = new ArrayList<String>(); // 建立字体名称的list
		list.add("汉仪篆书");
		list.add("典繁角篆");

		// 读取sd卡上是否存在字体文件
		if (isSDCard()) {
			// Ve.pathseal is scanned only when isSDCard reports the directory exists or could be
			// made; a newly made, empty directory just yields no extra fonts.
			File file = new File(Ve.pathseal);
			File[] files = file.listFiles();
			// 目录不可读时不加载外部字体
			if (files != null) {
				for (File temfile : files) {
					String temfilename = temfile.getName();
					System.out.println("================" + temfilename);
					// File names are compared case-insensitively against fixed names, so BZYX.TTF
					// matches bzyx.ttf. A match loads that file as a typeface and appends its
					// display name. Unmatched files are ignored, and list order follows the
					// directory listing, whose order listFiles does not promise.
					if (temfilename.equalsIgnoreCase("金文大篆体.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_jwdz = Typeface.createFromFile(temfile.getPath());
						list.add("金文大篆");
					}

					if (temfilename.equalsIgnoreCase("bzyx.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_bzyx = Typeface.createFromFile(temfile.getPath());
						list.add("白舟印相");
					}

					if (temfilename.equalsIgnoreCase("jmyz.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_jmyz = Typeface.createFromFile(temfile.getPath());
						list.add("金梅印篆");
					}

					if (temfilename.equalsIgnoreCase("whzy.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_whzy = Typeface.createFromFile(temfile.getPath());
						list.add("汉宗印篆");
					}

					if (temfilename.equalsIgnoreCase("汉仪粗篆繁.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_hycz = Typeface.createFromFile(temfile.getPath());
						list.add("汉仪粗篆");
					}

					if (temfilename.equalsIgnoreCase("mnfz.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_mnfz = Typeface.createFromFile(temfile.getPath());
						list.add("迷你繁篆");
					}

					if (temfilename.equalsIgnoreCase("trjz.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_trjz = Typeface.createFromFile(temfile.getPath());
						list.add("唐人简篆");
					}

					if (temfilename.equalsIgnoreCase("mnf.TTF")) {
						System.out.println("================Yes" + temfilename);
						type_mnf = Typeface.createFromFile(temfile.getPath());
						list.add("迷你方篆");
					}

					if (temfilename.equalsIgnoreCase("sjfz.ttf")) {
						System.out.println("================Yes" + temfilename);
						type_sjfz = Typeface.createFromFile(temfile.getPath());
						list.add("世纪方篆");
					}
				}
			}
		}

		// 配置spinner选项卡
		ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		list_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The adapter wraps list itself, so list order is the spinner order.
		spinner.setAdapter(list_adapter);
		spinner.setPrompt("选择字体");
		spinner.setOnItemSelectedListener(new SpinnerOnSelectedListener());
	}

	// 判断字体目录是否存在，不存在则创建
	private boolean isSDCard() {
		File file = new File(Ve.pathseal);
		// mkdirs is tried only when the path is missing; false means the directory neither existed
		// nor could be created, and then no external fonts are read.
		return file.exists() || file.mkdirs();
	}

	// 监听选择的字体变化
	class SpinnerOnSelectedListener implements OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// The chosen item's display name picks which Typeface field goes into Ve.type; a name
			// that matches no branch leaves Ve.type unchanged.
			String value_ = parent.getItemAtPosition(pos).toString();
			System.out.println(value_);

			if (value_ == "汉仪篆书")
				Ve.type = type_1;
			else if (value_ == "典繁角篆")
				Ve.type = type_2;
			else if (value_ == "金文大篆")
				Ve.type = type_jwdz;
			else if (value_ == "白舟印相")
				Ve.type = type_bzyx;
			else if (value_ == "金梅印篆")
				Ve.type = type_jmyz;
			else if (value_ == "汉宗印篆")
				Ve.type = type_whzy;
			else if (value_ == "汉仪粗篆")
				Ve.type = type_hycz;
			else if (value_ == "迷你繁篆")
				Ve.type = type_mnfz;
			else if (value_ == "唐人简篆")
				Ve.type = type_trjz;
			else if (value_ == "迷你方篆")
				Ve.type = type_mnf;
			else if (value_ == "世纪方篆")
				Ve.type = type_sjfz;

		}

		public void onNothingSelected(AdapterView<?> parent) {
			System.out.println("nothingSelected");
		}
	}

	// 监听返回按钮，按一次提示，两秒内再按一次退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back, super.onKeyDown is skipped, so the key goes through exit() instead of the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * True during the two seconds after a first back press; mHandler resets it.
	 */
	private boolean isExit = false;

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// Message 0 arrives after 2000 ms and clears isExit, so the second press must fall
			// within that window. Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s
			// just show the toast again.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// 添加退回桌面的程序
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// Home is launched before System.exit(0) ends the process, so the user lands on the
			// home screen.
			startActivity(intent);
			System.exit(0);
		}
	}

	/**
	 * Built during field initialization on the thread that creates the activity, so handleMessage
	 * runs on that same thread, as onKeyDown does, and all reads and writes of isExit stay there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_seal_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.compose:
			// The activity is passed both as the context and as a third argument.
			dialog = new ComposeDialog(SealMainActivity.this,
					R.style.composedialog, this);
			dialog.show();
			break;

		case R.id.shot:

			// Unlike signet3, this sets IsShot but leaves IsSignet as it was.
			Ve.IsShot = true; // 设置截图方式
			Toast.makeText(getApplicationContext(), "截图保存至" + Ve.path,
					Toast.LENGTH_SHORT).show();

			break;

		case R.id.more:
			Uri uri_more = Uri
					.parse("http://forum.example/script/forum/view.asp?article_id=1202248");
			Intent it_more = new Intent(Intent.ACTION_VIEW, uri_more);
			startActivity(it_more);
			break;

		case R.id.recommend:
			Uri uri = Uri
					.parse("http://forum.example/script/forum/view.asp?article_id=1199666");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;

		case R.id.about:
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.comp1)
					.setTitle("关于")
					.setMessage(
							"作者:seal_dev  免责声明:  本程序字体来自互联网。如果不慎侵犯了您的合法权益，请联系作者:contact@mail.example,谢谢!")
					.create().show();
			break;

		case R.id.exit:
			// 退出
			System.exit(0);
			break;

		default:
			break;
		}
		// Every handled case also falls through to super, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// StatService is told of each resume here and of each pause in onPause, in step with the
		// activity lifecycle.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
