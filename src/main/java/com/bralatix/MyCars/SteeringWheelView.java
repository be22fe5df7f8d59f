/*
 * Draws a joystick-like steering wheel on a SurfaceView and turns its point position into drive
 * commands. The point (posX, posY) is moved either by SensorEventHandler through updateFromSensor
 * after resume, or by SteeringTouchListener after pause; both keep it within radius of the centre.
 * surfaceChanged starts a render thread that redraws the animated wheel every 50 ms, plus a
 * ControlLoopTask that calls updateMotors every 200 ms. running stops both threads, and
 * controlEnabled gates motor updates; these fields are shared with the UI thread.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rocomo.R;

/**
 * 方向盘控制View
 * "离心率"是什么意思？就是圆半径
 */
public final class SteeringWheelView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {
    /**
     * 小车控制器
     */
    ControlCommandSender controller;
    // 圆形控制区为表盘，其半径的百分多少的区域作为中间无反馈的死区
    /**
     * 死区半径
     */
    private int deadZoneRadius;
    /**
     * Bounds of the square dead zone around the centre, set once in the constructor to the centre
     * plus or minus deadZoneRadius on each axis.
     */
    private float deadLeft;
    private float deadRight;
    private float deadTop;
    private float deadBottom;

    /**
     * 圆半径
     */
    float radius;
    /**
     * 圆心位置
     */
    float centerX, centerY;
    /**
     * 当前触点
     */
    float posX, posY;
    /**
     * 恢复点
     */
    float restX, restY;

    private int verticalSpeed;
    private short horizontalSpeed;

    /**
     * Gates updateMotors in the control loop. It is true after construction, resume or a touch
     * press, and false after pause, a touch release, stopMotors or surface destruction.
     */
    boolean controlEnabled = false;
    /**
     * Animation counter that run cycles through 0 to 11; the bitmap changes only on even values.
     */
    private int frameIndex = 0;

    /**
     * 绘图线程
     */
    private Thread renderThread;
    /**
     * 控制线程
     */
    private Thread controlThread;
    // 是否开始绘图
    boolean running = true;

    // 重力感应，加速计，用三轴加速传感器
    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorListener = new SensorEventHandler(this);

    private Bitmap currentFrame;

    // 绘图相关
    private Paint paint;
    private SurfaceHolder holder;
    private Canvas canvas;

    // 方向盘动画帧
    private Bitmap wheelFrame1;
    private Bitmap wheelFrame2;
    private Bitmap wheelFrame3;
    private Bitmap wheelFrame4;
    private Bitmap wheelFrame5;
    private Bitmap wheelFrame6;
    private float frameHalfSize;

    // 传感器倾斜度临界值
    private static int tiltLimitX = 1;
    private static int tiltLimitY = 1;
    // 步数，决定重力控制时方向盘的敏感度
    private static int moveStep = 4;

    // 手动控制handler
    private SteeringTouchListener touchListener;

    public SteeringWheelView(Context context, int width, int height,
            ControlCommandSender controller) {
        super(context);
        // 资源初始化
        this.wheelFrame1 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycar_control_circle_1);
        this.wheelFrame2 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycar_control_circle_2);
        this.wheelFrame3 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycar_control_circle_3);
        this.wheelFrame4 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycar_control_circle_4);
        this.wheelFrame5 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycar_control_circle_5);
        this.wheelFrame6 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.mycar_control_circle_6);

        // 初始化位置相关参数
        radius = (float) (wheelFrame1.getWidth() / 2);
        this.centerX = width / 2;
        this.centerY = height / 2;
        frameHalfSize = wheelFrame1.getWidth() / 2;
        this.posX = this.centerX;
        this.posY = this.centerY;
        this.restX = this.posX;
        this.restY = this.posY;
        // The dead zone is 40% of the radius. With radius 150 and centre (360,400), that is 60,
        // giving a dead box of x 300 to 420 and y 340 to 460.
        this.deadZoneRadius = (int) (this.radius * 0.4);
        this.deadLeft = this.centerX - deadZoneRadius;
        this.deadRight = this.centerX + deadZoneRadius;
        this.deadTop = this.centerY - deadZoneRadius;
        this.deadBottom = this.centerY + deadZoneRadius;

        this.controller = controller;

        // 绘图设置
        this.setKeepScreenOn(true);
        holder = getHolder();
        // Registers for surface callbacks; the drawing and control threads start only from
        // surfaceChanged.
        holder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.touchListener = new SteeringTouchListener(this);

        // 获取加速度传感器，监听在resume中注册
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensor listener is registered only in resume, so tilt has no effect until then, even
        // though controlEnabled starts true.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        this.controlEnabled = true;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        // Each call starts a fresh pair of threads. running is set to true so both loops run until
        // surfaceDestroyed clears it.
        running = true;
        renderThread = new Thread(this);
        controlThread = new Thread(new ControlLoopTask(this));
        controlThread.start();
        renderThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // 解除重力监听并停止行驶
        running = false;
        this.sensorManager.unregisterListener(sensorListener);
        this.controlEnabled = false;
        controller.sendDriveCommand(0, (short) 0);
    }

    /**
     * 切换为触摸控制
     */
    public final void pause() {
        // 启用touch监听
        this.setOnTouchListener(this.touchListener);
        // 断开重力感应监听
        this.sensorManager.unregisterListener(sensorListener);
        // Control is disabled so the control loop sends nothing while touch mode waits for a
        // press; SteeringTouchListener enables it again on a press.
        this.controlEnabled = false;
        // 回到原位
        this.posX = this.restX;
        this.posY = this.restY;
        // 暂停运行电机
        controller.sendDriveCommand(0, (short) 0);
    }

    /**
     * 切换为重力控制
     */
    public final void resume() {
        // 移除touch监听
        this.setOnTouchListener(null);
        // 恢复重力感应监听
        this.sensorManager.registerListener(this.sensorListener, this.sensor,
                SensorManager.SENSOR_DELAY_GAME);
        // Control resumes at once, from wherever the point was left, until sensor events move it.
        this.controlEnabled = true;
    }

    // 停止行驶
    public final void stopMotors() {
        // Unlike pause, this leaves the point and the listeners as they are; control stays off
        // until resume or a new touch press.
        this.controlEnabled = false;
        controller.sendDriveCommand(0, (short) 0);
    }

    // 静态工具函数：求点(x2, y2)相对圆心(x1, y1)的角度
    public static double angleBetween(float x1, float y1, float x2, float y2) {
        // Computes the angle in radians as acos(dx / distance) and negates it when the point is
        // above the centre (smaller y), giving a range of minus pi to pi in screen coordinates.
        // For example, centre (0,0) and point (0,-5) give minus pi/2. A point on the centre gives
        // 0/0 and so NaN; callers use this only at a distance of at least radius.
        float adj = x2 - x1;
        float hyp = (float) Math.sqrt(Math.pow(adj, 2) + Math.pow(y1 - y2, 2));
        float result = (float) Math.acos(adj / hyp);
        if (y2 < y1) {
            result = -result;
        }
        return result;
    }

    // 根据圆心、半径和角度设定位置
    public final void setPolarPosition(float ox, float oy, float latitude,
            double angle) {
        // Polar to Cartesian conversion with latitude as the distance from the centre; an angle of
        // minus pi/2 puts the point straight above the centre, because screen y grows downward.
        this.posX = ox + (float) (latitude * Math.cos(angle));
        this.posY = oy + (float) (latitude * Math.sin(angle));
    }

    // 从重力感应更新
    public final void updateFromSensor(float accelX, float accelY, float accelZ) {
        System.out.println("" + accelX + "" + accelY + "" + accelZ);
        // The axes are crossed: acceleration along y moves the point horizontally and acceleration
        // along x moves it vertically, each scaled by moveStep.
        float xMove = this.posX + moveStep * (accelY);
        float yMove = this.posY + moveStep * (accelX);
        double v1 = Math.pow(centerX - xMove, 2);
        double v2 = Math.pow(centerY - yMove, 2);
        // Outside the circle, the target is pulled back onto the rim with no tilt threshold.
        // Inside it, the point moves only when the absolute value of accelX or accelY exceeds 1;
        // for example, accelX 0.8 with accelY 0.5 leaves the point in place.
        if (Math.sqrt(v1 + v2) >= this.radius) {
            // 离心率
            double angle = angleBetween(centerX, centerY, xMove, yMove);
            this.setPolarPosition(centerX, centerY, radius, angle);
        } else {
            // 与当前的传感器倾斜度临界值比较
            // 倾斜度超过临界值才会移动
            if (accelX < -tiltLimitX || accelX > tiltLimitX
                    || accelY < -tiltLimitY || accelY > tiltLimitY) {
                posX = xMove;
                posY = yMove;
            }
        }
    }

    @Override
    public final void run() {
        while (running) {
            try {
                // lockCanvas can return null when the surface is not ready. The resulting
                // exception is swallowed by the catch, and the finally block posts the canvas only
                // when it is non-null.
                canvas = holder.lockCanvas(); // 锁定画布

                // 清屏
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawRGB(248, 248, 248);

                // 绘制方向盘
                if (this.frameIndex == 0) {
                    this.currentFrame = this.wheelFrame1;
                } else if (this.frameIndex == 2) {
                    this.currentFrame = this.wheelFrame2;
                } else if (this.frameIndex == 4) {
                    this.currentFrame = this.wheelFrame3;
                } else if (this.frameIndex == 6) {
                    this.currentFrame = this.wheelFrame4;
                } else if (this.frameIndex == 8) {
                    this.currentFrame = this.wheelFrame5;
                } else if (this.frameIndex == 10) {
                    this.currentFrame = this.wheelFrame6;
                }
                // The bitmap is centred on the point using half the first frame's width, which
                // assumes that every frame has that size.
                canvas.drawBitmap(this.currentFrame, this.posX
                        - this.frameHalfSize, this.posY - this.frameHalfSize,
                        paint);
                this.frameIndex++;
                if (this.frameIndex == 12) {
                    this.frameIndex = 0;
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas); // 解锁画布并提交画好的图像
                    }
                } catch (Exception e) {
                }
            }

            try {
                Thread.sleep(50);
            } catch (Exception e) {
            }
        }
    }

    // 电机运转。被控制线程调用
    public final void updateMotors() {
        // Both speeds are reset on each call, so a point in the central dead box sends 0 and 0.
        verticalSpeed = 0;
        horizontalSpeed = 0;

        // Inside the vertical dead band, only forward or backward speed is set; inside the
        // horizontal band, only turning. The speed scales with the distance from the centre
        // divided by the radius. For example, with radius 150 and centre y 400, posY 325 gives
        // half of getSpeedMax.
        if (this.posX >= this.deadLeft && this.posX <= this.deadRight) {
            if (this.posY < this.deadTop) {
                // 上
                verticalSpeed = (int) (this.controller.getSpeedMax()
                        * (this.centerY - this.posY) / radius);
            } else if (this.posY > this.deadBottom) {
                // 下
                verticalSpeed = (int) (this.controller.getSpeedMin()
                        * (this.posY - this.centerY) / radius);
            }
        } else if (this.posY >= this.deadTop && this.posY <= this.deadBottom) {
            // Left turns use getTurnMin and right turns getTurnMax. The result is cast to short
            // because sendDriveCommand takes a short turn value.
            if (this.posX < this.deadLeft) {
                // 左
                horizontalSpeed = (short) (this.controller.getTurnMin()
                        * (this.centerX - this.posX) / this.radius);
            } else if (this.posX > this.deadRight) {
                // 右
                horizontalSpeed = (short) (this.controller.getTurnMax()
                        * (this.posX - this.centerX) / this.radius);
            }
        } else if (this.posX >= this.deadLeft && this.posX <= this.deadRight
                && this.posY >= this.deadTop && this.posY <= this.deadBottom) {
            // 中间，无操作
        } else if (this.posX < this.deadLeft && this.posY < this.deadTop) {
            // 左上
            verticalSpeed = (int) (this.controller.getSpeedMax()
                    * (this.centerY - this.posY) / this.radius);
            // Each of the four corners combines the forward or backward formula with the turn
            // formula for its side, so the two speeds scale independently with their own axis
            // distance.
            horizontalSpeed = (short) (this.controller.getTurnMin()
                    * (this.centerX - this.posX) / this.radius);
        } else if (this.posX > this.deadRight && this.posY < this.deadTop) {
            // 右上
            verticalSpeed = (int) (this.controller.getSpeedMax()
                    * (this.centerY - this.posY) / this.radius);
            horizontalSpeed = (short) (this.controller.getTurnMax()
                    * (this.posX - this.centerX) / this.radius);
        } else if (this.posX < this.deadLeft && this.posY > this.deadBottom) {
            // 左下
            verticalSpeed = (int) (this.controller.getSpeedMin()
                    * (this.posY - this.centerY) / this.radius);
            horizontalSpeed = (short) (this.controller.getTurnMin()
                    * (this.centerX - this.posX) / this.radius);
        } else if (this.posX > this.deadRight && this.posY > this.deadBottom) {
            // 右下
            verticalSpeed = (int) (this.controller.getSpeedMin()
                    * (this.posY - this.centerY) / this.radius);
            horizontalSpeed = (short) (this.controller.getTurnMax()
                    * (this.posX - this.centerX) / this.radius);
        }
        // 发送行驶指令
        this.controller.sendDriveCommand(verticalSpeed, horizontalSpeed);
    }

}
