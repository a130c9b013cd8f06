/*
 * Stand-in for the Mecipe API server (not the real service: sign-in and the AI models are not
 * rebuilt). One in-process HTTP server on 127.0.0.1 with the endpoints the app calls; every answer
 * is computed from the request and the sessions it keeps in memory. Tests start it on port 0 and
 * point the app at it with the JVM property mecipe.api.base.url; `main` runs it on its own.
 */
package com.pritevio.mecipe.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class MecipeApiStub(port: Int = 0) : AutoCloseable {
    private class Session(val type: String, val walletKey: String, val email: String?)
    private class Challenge(val email: String, val code: String)
    private class StubError(val status: Int, message: String) : Exception(message)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val sessions = ConcurrentHashMap<String, Session>()
    private val balances = ConcurrentHashMap<String, Int>()
    private val passwords = ConcurrentHashMap<String, String>()
    private val verifiedEmails = ConcurrentHashMap.newKeySet<String>()
    private val challenges = ConcurrentHashMap<String, Challenge>()

    /** The last code sent to each email, as a mail box would hold it. */
    val sentCodes = ConcurrentHashMap<String, String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    /** Sets the wallet behind a session token, as a top-up or a spent wallet would. */
    fun setBalance(token: String, balance: Int) {
        balances[sessions.getValue(token).walletKey] = balance
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (error: StubError) {
            error.status to JSONObject().put("message", error.message)
        } catch (error: Exception) {
            400 to JSONObject().put("message", "请求无法解析：${error.message}")
        }
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): JSONObject {
        val request = exchange.requestMethod + " " + exchange.requestURI.path
        val bytes = exchange.requestBody.readBytes()
        return when (request) {
            "POST /api/auth/guest" -> guest(JSONObject(String(bytes, Charsets.UTF_8)))
            "POST /api/auth/login/start" -> loginStart(JSONObject(String(bytes, Charsets.UTF_8)))
            "POST /api/auth/login/verify" -> loginVerify(JSONObject(String(bytes, Charsets.UTF_8)))
            "GET /api/wallet" -> JSONObject().put("wallet", wallet(session(exchange).walletKey))
            "POST /api/ai/chat" -> chat(session(exchange), JSONObject(String(bytes, Charsets.UTF_8)))
            "POST /api/ai/ingredients/recognize" -> recognize(session(exchange), exchange, bytes)
            else -> throw StubError(404, "没有这个接口：$request")
        }
    }

    private fun guest(body: JSONObject): JSONObject {
        val deviceId = body.optString("deviceId").ifBlank { throw StubError(400, "缺少设备标识。") }
        return issue(Session("guest", "device:$deviceId", null))
    }

    private fun loginStart(body: JSONObject): JSONObject {
        val email = body.optString("email").trim().lowercase()
        val password = body.optString("password")
        if (email.isEmpty() || password.isBlank()) throw StubError(400, "请填写邮箱和密码。")
        // The first password an email signs in with becomes its password.
        if (passwords.putIfAbsent(email, password).let { it != null && it != password }) {
            throw StubError(401, "邮箱或密码错误。")
        }
        if (email in verifiedEmails) return issue(Session("user", "user:$email", email))
        val challengeId = UUID.randomUUID().toString()
        val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
        challenges[challengeId] = Challenge(email, code)
        sentCodes[email] = code
        println("[stub] verification code for $email: $code")
        return JSONObject().put("challengeId", challengeId)
    }

    private fun loginVerify(body: JSONObject): JSONObject {
        val challenge = challenges[body.optString("challengeId")] ?: throw StubError(404, "验证已过期，请重新登录。")
        if (body.optString("code").trim() != challenge.code) throw StubError(400, "验证码不正确。")
        challenges.remove(body.optString("challengeId"))
        verifiedEmails += challenge.email
        return issue(Session("user", "user:${challenge.email}", challenge.email))
    }

    private fun issue(session: Session): JSONObject {
        val token = UUID.randomUUID().toString()
        sessions[token] = session
        balances.putIfAbsent(session.walletKey, if (session.type == "user") 200 else 50)
        return JSONObject()
            .put("token", token)
            .put("sessionType", session.type)
            .put("wallet", wallet(session.walletKey))
            .apply { session.email?.let { put("user", JSONObject().put("email", it)) } }
    }

    private fun session(exchange: HttpExchange): Session {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return token?.let(sessions::get) ?: throw StubError(401, "登录已失效，请重新登录。")
    }

    private fun wallet(walletKey: String) = JSONObject().put("balance", balances.getValue(walletKey))

    private fun charge(session: Session, cost: Int) {
        val balance = balances.getValue(session.walletKey)
        if (balance < cost) throw StubError(402, "余额不足，请先充值。")
        balances[session.walletKey] = balance - cost
    }

    private fun chat(session: Session, body: JSONObject): JSONObject {
        val prompt = body.optJSONArray("messages")?.optJSONObject(0)?.optString("content").orEmpty().trim()
        if (prompt.isEmpty()) throw StubError(400, "消息不能为空。")
        charge(session, 1)
        val keywords = Regex("用户提供的关键词：(.*?)。").find(prompt)?.groupValues?.get(1)
        val content = if (keywords != null) {
            val words = keywords.split(Regex("[\\s,，、]+")).filter(String::isNotBlank).ifEmpty { listOf(keywords) }
            listOf("小炒" to "锅气足，咸香下饭", "炖汤" to "慢火出味，清润暖胃", "凉拌" to "爽口开胃，酸辣适中")
                .mapIndexed { index, (style, taste) ->
                    "${index + 1}. ${words[index % words.size]}$style：$taste。"
                }
                .joinToString("\n")
        } else {
            "关于「$prompt」：先备好主料，少油快炒或清蒸都合适，最后按口味调味。"
        }
        return JSONObject().put("content", content).put("wallet", wallet(session.walletKey))
    }

    private fun recognize(session: Session, exchange: HttpExchange, body: ByteArray): JSONObject {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.takeIf(String::isNotEmpty) ?: throw StubError(400, "需要 multipart/form-data。")
        val parts = multipartParts(body, boundary)
        val images = parts.filter { it.first == "images" }
        if (images.isEmpty()) throw StubError(400, "没有收到照片。")
        val context = JSONObject(String(parts.first { it.first == "context" }.second, Charsets.UTF_8))
        charge(session, images.size)
        val properties = context.optJSONArray("propertyDefinitions") ?: JSONArray()
        val existing = context.optJSONArray("existingIngredientNames")?.let { names -> List(names.length()) { names.getString(it) } }.orEmpty()
        val warnings = JSONArray()
        val ingredients = JSONArray()
        images.indices.forEach { index ->
            // One candidate per photo, named by its place in the upload.
            val name = INGREDIENT_NAMES[index % INGREDIENT_NAMES.size]
            if (name in existing) warnings.put("「$name」已在「${context.optString("bookName")}」中。")
            val values = JSONArray()
            for (i in 0 until properties.length()) {
                val property = properties.getJSONObject(i)
                values.put(
                    JSONObject()
                        .put("propertyId", property.getString("id"))
                        .put("propertyName", property.getString("name"))
                        .put("value", "${property.getString("name")}：照片${index + 1}"),
                )
            }
            ingredients.put(
                JSONObject()
                    .put("name", name)
                    .put("confidence", 0.95 - 0.15 * index)
                    .put("sourceImageIndexes", JSONArray().put(index))
                    .put("propertyValues", values),
            )
        }
        return JSONObject()
            .put("ingredients", ingredients)
            .put("warnings", warnings)
            .put("model", parts.firstOrNull { it.first == "model" }?.second?.toString(Charsets.UTF_8).orEmpty())
            .put("wallet", wallet(session.walletKey))
    }

    /** (name, content) of each part; bytes are read as ISO-8859-1 so that images stay whole. */
    private fun multipartParts(body: ByteArray, boundary: String): List<Pair<String, ByteArray>> =
        String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }

    private companion object {
        val INGREDIENT_NAMES = listOf("番茄", "鸡蛋", "土豆", "洋葱", "青椒", "胡萝卜")
    }
}

/** Runs the stand-in alone: `main [port]`, default 8765. */
fun main(args: Array<String>) {
    val stub = MecipeApiStub(args.firstOrNull()?.toInt() ?: 8765)
    println("Mecipe API stand-in on ${stub.baseUrl}")
    Thread.currentThread().join()
}
