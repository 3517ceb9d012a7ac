/*
 * Android service that owns one Netty TCP client connection for login and location upload, and
 * reconnects after it drops. login first connects and then sends the login string as a LOGIN
 * frame; location sends a TEXT frame over the current channel. Inbound bytes pass through
 * ResponseDecoder into ChannelHandle, which forwards one module/cmd pair to EventBus. On
 * disconnect, ChannelHandle frees resources and schedules retryLogin while AppCache's needReLogin
 * flag is true. Results of write futures are posted through handler, so login and location callers
 * get them on the service's main thread.
 */
package com.lanririo.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.netty.AppCache;
import com.lanririo.driver.netty.Callback;
import com.lanririo.driver.netty.LoginStatus;
import com.lanririo.driver.netty.MsgType;
import com.lanririo.driver.netty.Request;
import com.lanririo.driver.netty.RequestEncoder;
import com.lanririo.driver.netty.Response;
import com.lanririo.driver.netty.ResponseDecoder;
import com.lanririo.driver.util.MyEventBus;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

import org.greenrobot.eventbus.EventBus;

public class NettyService extends Service {
        public static final String TAG = "NettyService";

        /**
         * Set to CONNECTING when a connect starts and back to UNLOGIN on failure or disconnect.
         * After a successful connect it stays CONNECTING, which login treats as already connected.
         */
        private LoginStatus status = LoginStatus.UNLOGIN;

        /**
         * Assigned only by a successful connect future and nulled by close; location uses null to
         * mean there is no connection.
         */
        private SocketChannel socketChannel;
        /**
         * A new event loop group is created for each connect attempt, and close shuts it down.
         */
        private NioEventLoopGroup group;

        //在子线程中使用处理  ui更新
        private Handler handler;

        private Callback<Void> loginCallback;

        @Override
        public void onCreate(){
            super.onCreate();
            Log.e(TAG, "onCreate");
            // The Handler is bound to the thread running onCreate, the main thread for a service,
            // so every handler.post callback runs there.
            handler=new Handler();
            //设置 context
            AppCache.setService(this);
            // App 启动了，需要重新连接
            AppCache.setNeedReLogin(true);

        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.e(TAG, "onStartCommand");
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            Log.e(TAG, "onDestroy");
            // The flag is cleared before close, so the channelInactive that close triggers, and
            // any pending retry runnables, do not start a new connection.
            AppCache.setNeedReLogin(false);
            close();
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        //建立连接；
        public void connect(@NonNull final Callback<Void> callback) {
            // 避免同时建立多个连接
            if (status == LoginStatus.CONNECTING) {
                // A second call while a connect is pending returns without ever invoking its
                // callback.
                return;
            }
            updateStatus(LoginStatus.CONNECTING);
            // 处理连接的 IO 事件
            group = new NioEventLoopGroup();
            // 创建客户端 Bootstrap
            Bootstrap b = new Bootstrap();
            b.channel(NioSocketChannel.class).group(group)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY,true)//数据包立即发送
                    .handler(new ChannelInitializer<SocketChannel>() {
                        // channel 的初始化
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            Log.e("TAG", "initChannel");
                            ChannelPipeline p = ch.pipeline();
                            // Inbound bytes go through ResponseDecoder and then ChannelHandle;
                            // outbound Request objects pass through RequestEncoder. TCP_NODELAY
                            // sends small frames immediately.
                            p.addLast(new ResponseDecoder());
                            p.addLast(new RequestEncoder());
                            p.addLast(new ChannelHandle());// 最后添加我们自定义的 handler
                        }
                    });

            // 发起异步连接请求，绑定连接端口和 host 信息
            final ChannelFuture future = b.connect(AppConfig.netty("203.0.113.10", 10102));
            future.addListener((ChannelFutureListener) future1 -> {
                boolean success = future1.isSuccess();
                if (success) {
                    socketChannel = (SocketChannel) future1.channel();
                    // Status is deliberately left as CONNECTING here.
                    callback.onEvent(200, "connect success", null);
                } else {
                    Log.e(TAG, "connect failed");
                    // Shuts down the group created above so a failed attempt leaves no event loop
                    // running. Status stays CONNECTING until the caller resets it, as login does.
                    close(); // 不要省略
                    callback.onEvent(400, "connect failed", null);
                }
            });

        }

    // 处理服务器返回的消息及连接状态
    public class ChannelHandle extends SimpleChannelInboundHandler<String> {
        //业务处理

        @Override
        protected void channelRead0(ChannelHandlerContext channelHandlerContext, String s) throws Exception {

            Log.e("TAG", "连接成功0msg："+s);
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            Log.e("TAG", "连接成功msg："+msg);
            Response response = (Response) msg;

            Log.e("TAG", "response str:" +response.getCmd() );
            Log.e("TAG", "response str:" +response.getModule() );
            Log.e("TAG", "response str:" +response.getStateCode() );
            Log.e("TAG", "response str:" +new String(response.getData()) );
            // Each inbound object is cast to the Response that ResponseDecoder produces. Only
            // module 5, cmd 8 with a non-empty body is forwarded, as a default-charset string
            // posted on EventBus.
            if(response.getCmd()==8&&response.getModule()==5){
                String data=new String(response.getData());
                if(!data.isEmpty()){
                    EventBus.getDefault().post(new MyEventBus(29720,data));
                }
            }

        }
        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            super.exceptionCaught(ctx, cause);
            Log.e("TAG", "exceptionCaught"  );
        }

        @Override
        public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
            super.channelReadComplete(ctx);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            // Channel, group and status are reset before any reconnect is scheduled; otherwise the
            // later login would see CONNECTING and skip connecting.
            NettyService.this.close();
            NettyService.this.updateStatus(LoginStatus.UNLOGIN);
            Log.e("TAG","channelInactive:与服务器断开连接 " );

            if (AppCache.isNeedReLogin()) {
                // The first retry runs after 10000 ms, using the login string stored in AppCache.
                retryLogin(10000L, AppCache.getLoginInfo());
                EventBus.getDefault().post(new MyEventBus(29717));

            }

            // Posted on every disconnect, whether or not a reconnect was scheduled.
            EventBus.getDefault().post(new MyEventBus(29724));
        }
    }

    ;


        // 建立登录连接
        public void login(final String loginInfo, final Callback<Void> callback) {
            // 避免消息未发送成功导致状态错误


            //防止无法连接问题
            if(status == LoginStatus.CONNECTING||
                    status == LoginStatus.LOGINING){
                // CONNECTING or LOGINING counts as an existing connection: this posts an event and
                // reports 200 synchronously without sending a login frame. Because a successful
                // connect leaves status CONNECTING, repeated login calls land here.
                EventBus.getDefault().post(new MyEventBus(29718));
                Log.e("TAG", "netty:已连接" );
                if (callback != null) {
                    callback.onEvent(200, "loginSuccess", null);
                }

            }else {
                // Otherwise it opens a fresh connection; this lambda runs on the event-loop thread
                // once the connect settles.
                connect((code, msg, data) -> {
                    int connectCode = code;
                    if (connectCode == 200) {//链接成功
                        Log.e("TAG","connect=200");
                        // 发送登录数据
                        Request request = Request.valueOf((short) MsgType.LOGIN, (short) 1, loginInfo.getBytes());//登陆

                        // The login frame is module LOGIN (1), cmd 1, with the login string's
                        // default-charset bytes as body. Success only means the write completed,
                        // not that the server accepted the login.
                        socketChannel.writeAndFlush(request).addListener((ChannelFutureListener) future -> {

                            boolean success = future.isSuccess();
                            if (success) {
                                if (callback != null) {
                                    handler.post(() -> callback.onEvent(200, "loginSuccess", null));
                                }
                            } else {
                                // 如果发送消息失败则关闭连接
                                close();
                                // A failed write frees the connection and resets status, so the
                                // next login call reconnects instead of short-circuiting.
                                updateStatus(LoginStatus.UNLOGIN);

                                if (callback != null) {
                                    handler.post(() -> callback.onEvent(400, "loginFailed", null));
                                }
                            }
                        });
                    } else {//链接出错
                        // connect already closed on failure, so both fields are null and this
                        // close does nothing; the status reset is the part that matters.
                        close();
                        updateStatus(LoginStatus.UNLOGIN);
                        if (callback != null) {
                            handler.post(() -> callback.onEvent(400, "failed", null));
                        }

                    }
                    Log.e("TAG", "login_connect_code:"+connectCode);
                });
            }
        }

        /**
         * socketChannel 上传位置
         */
        public void location(final String locationInfo, final Callback<Void> c) {



            // The location frame is module TEXT (3), cmd 6, with the location string's bytes as
            // body.
            Request request = Request.valueOf((short) MsgType.TEXT,(short) 6, locationInfo.getBytes());
            // Sends only over an existing channel. Without one it reports 400 and posts an
            // EventBus message instead of connecting.
            if(socketChannel!=null){
                socketChannel.writeAndFlush(request).addListener((ChannelFutureListener) future -> {

                    boolean success = future.isSuccess();
                    if (success) {

                        if (c != null) {
                            handler.post(() -> c.onEvent(200, "locationSuccess", null));
                        }
                    } else {
                        // 如果发送消息失败则关闭连接
                        close();
                        // Closing the channel also fires channelInactive, which may schedule a
                        // reconnect. With socketChannel now null, later calls take the else branch
                        // until a login succeeds.
                        updateStatus(LoginStatus.UNLOGIN);

                        if (c != null) {
                            handler.post(() -> c.onEvent(400, "locationFailed", null));
                        }
                    }
                });
            }else {
                if (c != null) {
                    handler.post(() -> c.onEvent(400, "locationFailed", null));
                }
                EventBus.getDefault().post(new MyEventBus(29725,"长链接上传位置不成功socketChannel为空"));
            }
        }




        // 重试登录
        private void retryLogin(final long duration, final String loginInfo) {//重连
            // With a network it waits duration and then logs in; without one it waits duration and
            // checks again, while needReLogin stays true.
            if(new NetUtil().isNetworkConnected(this)){
                Log.e("TAG","开始重新连接" );
                // Each attempt is a new delayed runnable. A non-200 login result calls retryLogin
                // again, so attempts repeat every duration until one reports 200 or the flag is
                // cleared.
                handler.postDelayed(() -> {
                    if (AppCache.isNeedReLogin()) {
                        login(loginInfo, (code, msg, data) -> {
                            if (code == 200) {
                                EventBus.getDefault().post(new MyEventBus(29718));
                            } else {
                                // 继续重试
                                retryLogin(duration, loginInfo);
                            }
                        });
                    }
                }, duration);
            }else {
                //没有网络的时候
                //开始延迟
                Log.e("TAG","请检查网络连接" );
                handler.postDelayed(
                        () -> {
                            // 继续重试
                            if (AppCache.isNeedReLogin()) {
                                retryLogin(duration, loginInfo);
                            }
                        }, duration);
                // Posted once for each offline check, so it repeats every duration while there is
                // no network.
                EventBus.getDefault().post(new MyEventBus(29725,"请检查网络连接"));

            }

        }

        // 关闭连接
        public void close() {

            // Both fields are nulled after release, so repeated calls do nothing and a later
            // connect never reuses a closed channel or group.
            if (socketChannel != null) {
                socketChannel.close();
                socketChannel = null;
            }
            if (group != null) {
                // shutdownGracefully is asynchronous; the loop threads may still be stopping after
                // this returns.
                group.shutdownGracefully();
                group = null;
            }
        }

        private void updateStatus(LoginStatus newStatus) {
            // Only real transitions are logged and stored; setting the current status again has no
            // effect.
            if (status != newStatus) {
                Log.d(TAG, "update status from " + status + " to " + newStatus);
                status = newStatus;
            }
        }




}
