package com.lanririo.driver.netty;

/*
其中 module 和 cmd 是数据分类及功能编码，
通常 module 代表一类功能，cmd 代表具体的
功能，例如 module:0x0001 代表登录相关功
能，module 下 cmd:0x0001 代表登录动作。
我们约定 module 和 cmd 由 2 个字节的整数表
示。
data: 消息数据实体类转化为字节数组，对于
不带数据的消息，data 长度为 0。

解析字节后得到以下关键信息：
  module 分类模块;
  cmd 某个模块下具体功能编码;
  stateCode 响应状态码;
 data 响应的数据内容;
 */

public interface MsgType {
    // 登录消息
    int LOGIN = 0x0001;
    // 心跳消息
    int PING = 0x0002;
    // 发送消息
    int TEXT = 0x0003;
    // 提示消息
    int TIPS = 0x0004;
}
