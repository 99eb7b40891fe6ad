package com.pritevex.app.data

/** EventBus 消息 */
class MsgEvent(val msg: String)
