// Stand-in for the app's API server: users, catalogue, coin tasks and earnings kept in memory,
// every answer {"code":200,"msg":"ok","data":...}.
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

private class Video(
    val id: String = "", val title: String = "", val type: String = "", val genre: String = "",
    val date: String = "", val hot: Int = 0, val likes: Int = 0, val eps: Int = 0, val desc: String = ""
)

private class Task(val id: Int = 0, val title: String = "", val reward: String = "0", val taskType: Int = 0, val adId: String = "")

private class Catalog(val hot: List<String> = emptyList(), val videos: List<Video> = emptyList(), val tasks: List<Task> = emptyList())

private class Conf(
    val version_code: String = "", val version_name: String = "", val ad_id: String = "",
    val update_content: String = "", val apk: String = "/download/app.apk", val apk_size: Int = 0
)

/** Serialises as VideoItem. */
private data class Item(
    val videoId: String, val title: String, val coverImg: String, val type: String,
    val total: Int, val currentEpisode: Int, val finished: Boolean
)

/** Serialises as EarningsDetailItem; coins and day are not sent. */
private class Entry(val id: Int, val title: String, val amount: String, val time: String, @Transient val coins: Int, @Transient val day: LocalDate)

private class Msg(val id: Int, val title: String, val content: String, val time: String)

private class Blob(val bytes: ByteArray, val type: String)

private class Part(val name: String, val file: String, val type: String, val bytes: ByteArray)

private class Err(val code: Int, m: String) : Exception(m)

private fun fail(m: String): Nothing = throw Err(400, m)

/** Serialises as UserProfile; the rest is per-user server state. */
private class User(val userId: String, val inviteCode: String, var nickname: String) {
    var birthday = ""
    var gender = 0
    var avatar = ""
    var teenMode = false
    @Transient var password: String? = null
    @Transient var inviter: User? = null
    @Transient var withdrawn: BigDecimal = BigDecimal.ZERO
    @Transient var shares = 0
    @Transient val likes = LinkedHashMap<String, Item>()
    @Transient val collects = LinkedHashMap<String, Item>()
    @Transient val follows = LinkedHashMap<String, Item>()
    @Transient val watched = LinkedHashMap<String, Item>()
    @Transient val done = HashSet<Int>()
    @Transient val ledger = ArrayList<Entry>()
    @Transient val msgs = ArrayList<Msg>()
}

class ApiServer(dataDir: File = File("stubs")) {
    private val gson = Gson()
    private val cat = gson.fromJson(File(dataDir, "catalog.json").readText(), Catalog::class.java)
    private val conf = gson.fromJson(File(dataDir, "app-config.json").readText(), Conf::class.java)
    private val codes = HashMap<String, String>()
    private val users = LinkedHashMap<String, User>() // by phone
    private val tokens = HashMap<String, User>()
    private val files = HashMap<String, Blob>() // GET path -> bytes
    private val shares = HashMap<String, Int>()
    private val feedback = ArrayList<Map<String, String>>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private var port = 0

    /** phone -> last code sent (the stand-in's SMS outbox). */
    val sentCodes: Map<String, String> get() = synchronized(this) { HashMap(codes) }
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        // The APK is generated: a zip magic then a fixed byte pattern, conf.apk_size bytes long.
        val apk = ByteArray(conf.apk_size) { (it * 31 + 7).toByte() }
        "PK\u0003\u0004".toByteArray().copyInto(apk, 0, 0, minOf(4, apk.size))
        files[conf.apk] = Blob(apk, "application/vnd.android.package-archive")
    }

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newFixedThreadPool(4).also { s.executor = it }
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
    }

    /** Test hook: makes the user with phone fanPhone a direct fan of the owner of inviteCode. */
    fun addFan(inviteCode: String, fanPhone: String): Boolean = synchronized(this) {
        val o = users.values.find { it.inviteCode == inviteCode }
        val f = users[fanPhone]
        if (o == null || f == null || o === f) return false
        f.inviter = o
        true
    }

    private fun handle(ex: HttpExchange) {
        var st = 200
        var type = "application/json; charset=utf-8"
        try {
            val out = try {
                val path = ex.requestURI.path
                val m = ex.requestMethod
                val body = ex.requestBody.readBytes()
                val f = if (m == "GET") synchronized(this) { files[path] } else null
                if (f != null) {
                    type = f.type
                    f.bytes
                } else {
                    val ct = ex.requestHeaders.getFirst("Content-Type") ?: ""
                    val p = HashMap<String, String>()
                    form(ex.requestURI.rawQuery, p)
                    if (ct.startsWith("application/x-www-form-urlencoded")) form(String(body, Charsets.UTF_8), p)
                    val key = "$m " + path.removePrefix("/").removePrefix("xhapi/v1/")
                    val auth = ex.requestHeaders.getFirst("Authorization")
                    env(200, "ok", synchronized(this) { route(key, p, body, ct, auth) })
                }
            } catch (e: Err) {
                if (e.code == 401 || e.code == 404) st = e.code
                env(e.code, e.message ?: "", null)
            } catch (e: Exception) {
                st = 500
                env(500, "服务器错误: $e", null)
            }
            ex.responseHeaders.set("Content-Type", type)
            ex.sendResponseHeaders(st, if (out.isEmpty()) -1 else out.size.toLong())
            ex.responseBody.write(out)
        } finally {
            ex.close()
        }
    }

    private fun env(code: Int, msg: String, data: Any?) =
        "{\"code\":$code,\"msg\":${gson.toJson(msg)},\"data\":${gson.toJson(data)}}".toByteArray()

    private fun form(q: String?, p: MutableMap<String, String>) {
        q?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            p[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    /** multipart/form-data parts; the body is mapped 1:1 to chars via ISO-8859-1. */
    private fun parts(body: ByteArray, ct: String): List<Part> {
        val b = ct.substringAfter("boundary=", "").substringBefore(';').trim(' ', '"')
        if (b.isEmpty()) fail("需要 multipart/form-data")
        return String(body, Charsets.ISO_8859_1).split("--$b").mapNotNull { seg ->
            val h = seg.indexOf("\r\n\r\n")
            if (h < 0) return@mapNotNull null
            val head = String(seg.substring(0, h).toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            fun hv(r: String) = Regex(r, RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: ""
            Part(
                hv("[; ]name=\"([^\"]*)\""), hv("filename=\"([^\"]*)\""), hv("content-type: *([^\r\n]+)"),
                seg.substring(h + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            )
        }
    }

    private fun save(pt: Part): Map<String, String> {
        val ext = pt.file.substringAfterLast('.', "").lowercase().takeIf { it.matches(Regex("[a-z0-9]{1,5}")) } ?: "bin"
        val path = "/uploads/${files.size}.$ext"
        files[path] = Blob(pt.bytes, pt.type.ifEmpty { "application/octet-stream" })
        return mapOf("url" to path)
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun msg(u: User, t: String, c: String) {
        u.msgs += Msg(u.msgs.size + 1, t, c, now())
    }

    private fun cover(id: String) = "${baseUrl}covers/$id.jpg"

    private fun item(v: Video) = Item(v.id, v.title, cover(v.id), v.type, v.eps, 0, false)

    private fun disc(v: Video) = mapOf("videoId" to v.id, "title" to v.title, "coverImg" to cover(v.id), "type" to v.type, "genre" to v.genre, "total" to v.eps)

    private fun pg(l: List<Any>, page: Int, n: Int) = n.coerceIn(1, 100).let { size ->
        mapOf("list" to l.drop((page - 1) * size).take(size), "total" to l.size, "page" to page, "pageSize" to size, "hasMore" to (page * size < l.size))
    }

    /** 10000 coins = 1 元, cut to cents. */
    private fun cash(coins: Int) = BigDecimal(coins).divide(BigDecimal(RATE), 2, RoundingMode.DOWN)

    private fun yuan(coins: Int) = cash(coins).toPlainString()

    private fun coins(l: List<Entry>) = l.sumOf { it.coins }

    private fun withdrawable(u: User) = cash(coins(u.ledger)) - u.withdrawn

    private fun likeCount(id: String) = (cat.videos.find { it.id == id }?.likes ?: 0) + users.values.count { id in it.likes }

    private fun fans(u: User) = users.values.filter { it.inviter === u }

    /** Adds (flag true, newest last) or removes the reported video in a per-user list. */
    private fun mark(m: LinkedHashMap<String, Item>, p: Map<String, String>, flag: String, v: Video?): Boolean {
        val id = p["videoId"].orEmpty().ifEmpty { fail("缺少视频ID") }
        m.remove(id)
        val on = p[flag] == "true"
        if (on) m[id] = Item(
            id, p["title"].orEmpty().ifEmpty { v?.title.orEmpty() }, p["coverImg"].orEmpty().ifEmpty { v?.let { cover(id) }.orEmpty() },
            p["type"].orEmpty().ifEmpty { v?.type.orEmpty() }, p["total"]?.toIntOrNull() ?: v?.eps ?: 0,
            p["currentEpisode"]?.toIntOrNull() ?: 0, p["finished"] == "true"
        )
        return on
    }

    /** Earnings table: label column plus coins, cash and count for each group of entries. */
    private fun tab(date: String, rows: List<Pair<String, List<Entry>>>, all: List<Entry>) = mapOf(
        "date" to date, "headers" to listOf("时间", "金币", "收益(元)", "笔数"),
        "rows" to rows.map { (l, e) -> mapOf("label" to l, "values" to listOf("${coins(e)}", yuan(coins(e)), "${e.size}")) },
        "total" to yuan(coins(all))
    )

    private fun route(key: String, p: Map<String, String>, body: ByteArray, ct: String, auth: String?): Any? {
        fun s(k: String) = p[k].orEmpty()
        fun n(k: String, d: Int) = p[k]?.toIntOrNull() ?: d
        val page = n("page", 1).coerceAtLeast(1)
        when (key) {
            "POST auth/send-code" -> {
                val ph = s("phone")
                if (!ph.matches(Regex("1\\d{10}"))) fail("手机号格式错误")
                val c = Random.nextInt(10000).toString().padStart(4, '0')
                codes[ph] = c
                println("[sms] $ph 验证码 $c")
                return "验证码已发送"
            }
            "POST auth/login" -> {
                val ph = s("phone")
                if (s("code").isEmpty() || codes[ph] != s("code")) fail("验证码错误")
                val u = users.getOrPut(ph) {
                    var ic: String
                    do ic = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
                    while (users.values.any { it.inviteCode == ic })
                    User("${10001 + users.size}", ic, "用户" + ph.takeLast(4)).also { msg(it, "欢迎加入", "欢迎使用，完成金币任务即可赚取收益。") }
                }
                val t = UUID.randomUUID().toString().replace("-", "")
                tokens[t] = u
                return mapOf("token" to t, "userInfo" to u)
            }
            "GET app/config" -> return mapOf(
                "ad_id" to conf.ad_id, "version_code" to conf.version_code, "version_name" to conf.version_name,
                "apk_url" to baseUrl + conf.apk.removePrefix("/"), "update_content" to conf.update_content
            )
        }
        if (key.startsWith("GET uploads/")) throw Err(404, "文件不存在")
        val u = tokens[auth?.removePrefix("Bearer ")?.trim()] ?: throw Err(401, "请先登录")
        val vid = s("videoId")
        val v = cat.videos.find { it.id == vid }
        val today = LocalDate.now()
        return when (key) {
            "GET user/profile" -> u
            "POST user/profile/update" -> {
                val g = n("gender", -1).takeIf { it in 0..2 } ?: fail("性别无效")
                u.nickname = s("nickname").trim().ifEmpty { fail("昵称不能为空") }
                u.avatar = s("avatarUrl")
                u.birthday = s("birthday")
                u.gender = g
                u
            }
            "POST user/teen-mode" -> { u.teenMode = s("enabled") == "true"; "ok" }
            "POST user/set-password" -> { u.password = s("password").ifEmpty { fail("密码不能为空") }; "ok" }
            "POST user/remove-teen-mode" -> {
                if (u.password == null || s("password") != u.password) fail("密码错误")
                u.teenMode = false
                "ok"
            }
            "POST upload/single" -> save(parts(body, ct).firstOrNull { it.name == "file" } ?: fail("请选择文件"))
            "POST upload/multiple" -> parts(body, ct).filter { it.name == "files" }.ifEmpty { fail("请选择文件") }.map { save(it) }
            "POST feedback/upload-image" -> save(parts(body, ct).firstOrNull { it.name == "image" } ?: fail("请选择图片"))
            "POST feedback/submit" -> {
                if (s("content").isBlank()) fail("请填写反馈内容")
                feedback += mapOf("userId" to u.userId, "type" to s("type"), "phone" to s("phone"), "content" to s("content"), "images" to s("images"))
                "ok"
            }
            "GET video/discover/recommend", "GET video/discover/new", "GET video/discover/rank", "GET video/discover/collection" -> {
                val g = s("genre")
                val l = cat.videos.filter { g.isEmpty() || g == "全部" || it.genre == g }
                when (key.substringAfterLast('/')) {
                    "new" -> l.sortedByDescending { it.date }
                    "rank" -> l.sortedByDescending { it.hot }
                    "collection" -> l.sortedByDescending { it.eps }
                    else -> l.sortedByDescending { it.likes }
                }.drop((page - 1) * 10).take(10).map { disc(it) }
            }
            "GET video/detail" -> (v ?: fail("视频不存在")).let { disc(it) + ("description" to it.desc) }
            "GET video/episodes" -> (1..(v ?: fail("视频不存在")).eps).map { mapOf("episode" to it, "title" to "第${it}集", "videoUrl" to "${baseUrl}media/${v.id}/$it.mp4") }
            "GET video/recommend" -> cat.videos.filter { v != null && it.genre == v.genre && it !== v }.map { mapOf("videoId" to it.id, "title" to it.title, "coverImg" to cover(it.id)) }
            "GET video/interaction" -> mapOf("liked" to (vid in u.likes), "collected" to (vid in u.collects), "followed" to (vid in u.follows), "likeCount" to likeCount(vid))
            "POST video/report/like" -> mapOf("liked" to mark(u.likes, p, "liked", v), "likeCount" to likeCount(vid))
            "POST video/report/collect" -> mapOf("collected" to mark(u.collects, p, "collected", v))
            "POST video/report/follow" -> mapOf("followed" to mark(u.follows, p, "followed", v))
            "POST video/report/share" -> {
                if (vid.isEmpty()) fail("缺少视频ID")
                u.shares++
                shares[vid] = (shares[vid] ?: 0) + 1
                mapOf("shareCount" to shares[vid])
            }
            "POST video/report/watched-all" -> {
                if (vid.isEmpty()) fail("缺少视频ID")
                val lists = listOf(u.likes, u.collects, u.follows)
                val it = lists.firstNotNullOfOrNull { it[vid] } ?: v?.let { item(it) } ?: Item(vid, "", "", "", 0, 0, false)
                lists.forEach { m -> m[vid]?.let { m[vid] = it.copy(finished = true) } }
                u.watched.remove(vid)
                u.watched[vid] = it.copy(finished = true, currentEpisode = it.total)
                "ok"
            }
            "GET video/like-list", "GET video/collections" -> {
                val f = p["isFinished"]
                pg((if (key.endsWith("like-list")) u.likes else u.collects).values.reversed().filter { f == null || "${it.finished}" == f }, page, n("pageSize", 10))
            }
            "GET video/watched-list" -> {
                val src = s("source")
                pg(u.watched.values.reversed().filter { src.isEmpty() || src == "all" || it.type == src }, page, n("pageSize", 10))
            }
            "GET search" -> pg(cat.videos.filter { it.title.contains(s("keyword").trim(), true) }.map { item(it) }, page, 10)
            "GET search/hot" -> mapOf("words" to cat.hot)
            "GET task/list" -> {
                val l = cat.tasks.map {
                    mapOf("id" to it.id, "title" to it.title, "reward" to it.reward, "taskType" to it.taskType, "adId" to it.adId, "completed" to (it.id in u.done))
                }
                mapOf("task" to l, "uncompletedCount" to l.count { it["completed"] == false }, "inviteUrl" to "")
            }
            "POST api/v1/ad/callback" -> {
                val id = runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject["taskId"].asInt }.getOrNull()
                val t = cat.tasks.find { it.id == id } ?: fail("任务不存在")
                if (t.id in u.done) fail("任务已完成")
                val c = t.reward.toInt()
                u.done += t.id
                u.ledger += Entry(u.ledger.size + 1, t.title, "+$c", now(), c, today)
                msg(u, "奖励到账", "完成任务「${t.title}」获得 $c 金币")
                mapOf("taskId" to t.id, "details" to listOf(mapOf("type" to "coin", "amount" to "$c")))
            }
            "GET money/wallet" -> {
                val all = coins(u.ledger)
                val day = { d: LocalDate -> coins(u.ledger.filter { it.day == d }) }
                val fc = fans(u).size
                mapOf(
                    "totalEarnings" to yuan(all), "withdrawable" to "${withdrawable(u)}",
                    "pendingAmount" to "${day(today)}", "pendingAmountUnit" to "金币",
                    "todayEarnings" to yuan(day(today)), "yesterdayEarnings" to yuan(day(today.minusDays(1))),
                    "coinEarnings" to "$all", "coinEarningsUnit" to "金币",
                    "monthlyPayout" to yuan(coins(u.ledger.filter { it.day.withDayOfMonth(1) == today.withDayOfMonth(1) })),
                    "promotionRate" to (if (u.shares == 0) "0%" else "${fc * 100 / u.shares}%"), "pendingUnlock" to "待解锁"
                )
            }
            "GET money/withdraw-info" -> mapOf("withdrawable" to "${withdrawable(u)}", "minAmount" to "0.01")
            "POST money/withdraw" -> {
                val a = s("amount").trim().toBigDecimalOrNull()
                if (a == null || a.signum() <= 0 || a.stripTrailingZeros().scale() > 2) fail("提现金额无效")
                if (a > withdrawable(u)) fail("可提现余额不足")
                u.withdrawn += a
                msg(u, "提现申请", "提现 ${a.setScale(2)} 元已受理")
                mapOf("amount" to "${a.setScale(2)}", "withdrawable" to "${withdrawable(u)}")
            }
            "GET money/earnings/share" -> {
                val l = u.ledger
                tab("${l.firstOrNull()?.day ?: today} 至 $today", listOf("今日" to l.filter { it.day == today }, "昨日" to l.filter { it.day == today.minusDays(1) }, "累计" to l), l)
            }
            "GET money/earnings/promo" -> {
                val (a, b) = listOf("startDate", "endDate").map { k ->
                    s(k).ifEmpty { "$today" }.let { runCatching { LocalDate.parse(it) }.getOrNull() ?: fail("日期格式错误") }
                }
                if (b < a) fail("结束日期早于开始日期")
                val l = u.ledger.filter { it.day in a..b }
                tab("$a 至 $b", listOf("$a" to l.filter { it.day == a }, "$b" to l.filter { it.day == b }, "合计" to l), l)
            }
            "GET money/earnings/detail" -> pg(if (s("type") == "coin") u.ledger.reversed() else emptyList(), page, n("pageSize", 20))
            "GET message/list" -> u.msgs.reversed().drop((page - 1) * 20).take(20)
            "GET user/team" -> {
                val d = fans(u)
                val sec = d.flatMap { fans(it) }
                mapOf(
                    "level" to "V${minOf(5, d.size / 3)}", "teamMoney" to yuan((d + sec).sumOf { coins(it.ledger) }),
                    "consumersCount" to (d + sec).count { it.ledger.isNotEmpty() }, "directFansCount" to d.size, "secondFansCount" to sec.size,
                    "directorBonus" to "0.00", "managerBonus" to "0.00", "nurturingDirectorBonus" to "0.00", "nurturingManagerBonus" to "0.00",
                    "member" to if (d.isEmpty()) "普通会员" else "推广员", "inviteUrl" to ""
                )
            }
            "GET fans/list" -> {
                val d = fans(u)
                val kw = s("keyword").trim()
                val l = (d.map { it to 1 } + d.flatMap { fans(it) }.map { it to 2 })
                    .filter { (f, _) -> f.nickname.contains(kw) || f.userId.contains(kw) }
                    .map { (f, lv) -> mapOf("userId" to f.userId, "nickname" to f.nickname, "avatar" to f.avatar, "level" to lv) }
                pg(l, page, n("pageSize", 20)) // FansListResult reads total and list
            }
            else -> throw Err(404, "接口不存在")
        }
    }

    companion object {
        const val RATE = 10000
    }
}

fun main(args: Array<String>) {
    val s = ApiServer(File(args.getOrElse(1) { "stubs" }))
    s.start(args.firstOrNull()?.toInt() ?: 8080)
    println("ApiServer on ${s.baseUrl}")
}
