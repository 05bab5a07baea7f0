/*
 * Stand-in for the app's backend (its GraphQL and REST API and its web, menu, media and template
 * files), which can't be had here. A small HTTP server on a free loopback port, keeping its state in
 * memory; each answer is computed from the request and that state. The tests and the start command
 * start it and point the app's hosts at it (HostManager's host setting).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LocalBackend private constructor(private val server: HttpServer) : AutoCloseable {

    class Account(val id: Int, val email: String, var name: String, val password: String?, val isFemale: Int) {
        val devices = mutableSetOf<String>()
        val advertising = mutableMapOf<String, String>()
        var intensity: String? = null
        var paidAccessTo: String? = null
        val notifications = mutableListOf<Notification>()
        val doneWorkouts = mutableSetOf<String>()
        val feedback = mutableListOf<Pair<Int, String>>()
    }

    class Notification(val id: Int, val title: String, val shortDescription: String, val url: String, val date: String, val tabId: String?) {
        var isRead = 0
    }

    private val gson = Gson()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val social = ConcurrentHashMap<String, Account>()
    private val spotifyRefresh = ConcurrentHashMap<String, Pair<Account, String>>()
    /** Spotify login codes (what Spotify's login hands the app) and the access token of the Spotify account behind each. */
    private val spotifyLogins = ConcurrentHashMap<String, String>()
    private val remindedEmails = mutableListOf<String>()

    /** Receipts the billing stand-in reports as paid; none unless a test's own call adds one. */
    val paidReceipts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Version the web app reports at {host}/version. */
    @Volatile var webVersion = 1

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun account(email: String): Account? = accounts[email.lowercase()]
    /** For a test or the start command: a Spotify login whose code the backend exchanges for [accessToken]. */
    fun addSpotifyLogin(code: String, accessToken: String) { spotifyLogins[code] = accessToken }
    fun reminded(): List<String> = synchronized(remindedEmails) { remindedEmails.toList() }

    fun addNotification(email: String, title: String, shortDescription: String, url: String, tabId: String? = null) {
        val account = account(email) ?: error("no account $email")
        synchronized(account) {
            account.notifications += Notification(account.notifications.size + 1, title, shortDescription, url, java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), tabId)
        }
    }

    override fun close() = server.stop(0)

    /** While false, every connection is dropped unanswered, as for a device without network. */
    @Volatile var reachable = true

    private fun handle(exchange: HttpExchange) {
        if (!reachable) return exchange.close()
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parseForm(body) else emptyMap()
        val user = exchange.requestHeaders.getFirst("X-Authentication")?.let { sessions[it] }
        val reply: Reply = try {
            when {
                path.endsWith("/graphql") -> graphql(JsonParser.parseString(body).asJsonObject, user)
                path.endsWith("/get-auth-token") -> authToken(form)
                path.endsWith("/users") -> register(form)
                path.endsWith("/mobile-app/menu/additional.json") -> file("menu.json")
                path.endsWith("/version") -> Reply(200, webVersion.toString().toByteArray(), "text/plain")
                path.contains("/templates/") && path.endsWith(".png") -> Reply(200, templateImage(path), "image/png")
                path.endsWith("/diet-progress") && user != null -> dietProgress()
                path.contains("/media/") || path.contains("/templates/") -> media(path)
                // Public, as the start screen checks a store subscription against them before sign-in.
                path.endsWith("/shop/products") -> shopProducts()
                user == null -> Reply(401, gson.toJson(mapOf("message" to "Unauthorized")))
                else -> userCall(path, form, user)
            }
        } catch (e: Exception) {
            Reply(400, gson.toJson(mapOf("message" to (e.message ?: e.toString()))))
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        val bytes = reply.bytes
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Reply(val code: Int, val bytes: ByteArray, val type: String = "application/json") {
        constructor(code: Int, text: String) : this(code, text.toByteArray())
    }

    // region REST

    private fun authToken(form: Map<String, String>): Reply {
        val account = account(form["email"].orEmpty())
        if (account == null || account.password == null || account.password != form["password"]) {
            return Reply(401, gson.toJson(mapOf("message" to "Invalid e-mail or password")))
        }
        return Reply(200, gson.toJson(mapOf("token" to newSession(account))))
    }

    private fun register(form: Map<String, String>): Reply {
        val email = form["email"].orEmpty().trim()
        val errors = mutableMapOf<String, String>()
        if (!EMAIL.matches(email)) errors["email"] = "Invalid e-mail"
        if (form["plainPassword"].isNullOrEmpty()) errors["plainPassword"] = "Empty password"
        if (form["regulations"] != "1") errors["regulations"] = "Regulations not accepted"
        if (account(email) != null) errors["email"] = "E-mail already registered"
        if (errors.isNotEmpty()) return Reply(400, gson.toJson(mapOf("message" to errors.values.first(), "errors" to errors)))
        val account = createAccount(email, form["name"].orEmpty(), form["plainPassword"], form["isFemale"]?.toIntOrNull() ?: 0)
        return Reply(201, gson.toJson(mapOf("token" to newSession(account))))
    }

    private fun userCall(path: String, form: Map<String, String>, user: Account): Reply = synchronized(user) {
        when {
            path.endsWith("/user/notifications") -> Reply(200, gson.toJson(user.notifications.map {
                mapOf("id" to it.id, "title" to it.title, "shortDescription" to it.shortDescription, "url" to it.url,
                    "date" to it.date, "tabId" to it.tabId, "isRead" to it.isRead)
            }))
            path.endsWith("/user/device/remove") -> {
                val removed = user.devices.remove(form["deviceToken"].orEmpty())
                Reply(if (removed) 200 else 404, gson.toJson(mapOf("message" to if (removed) "Device removed" else "Unknown device")))
            }
            path.endsWith("/user/device") -> {
                val token = form["deviceToken"].orEmpty()
                if (token.isEmpty()) return Reply(400, gson.toJson(mapOf("message" to "Empty device token")))
                user.devices += token
                Reply(200, gson.toJson(mapOf("message" to "Device ${form["deviceName"].orEmpty()} added")))
            }
            path.endsWith("/user/advertising") -> {
                user.advertising[form["advertisingKey"].orEmpty()] = form["advertisingId"].orEmpty()
                Reply(200, gson.toJson(mapOf("message" to "Advertising ids: ${user.advertising.size}")))
            }
            path.endsWith("/user/video-workout/intensity") -> {
                user.intensity = form["intensity"] ?: return Reply(400, gson.toJson(mapOf("message" to "No intensity")))
                Reply(204, ByteArray(0))
            }
            path.endsWith("/user") -> Reply(200, gson.toJson(userJson(user)))
            path.endsWith("/spotify/token/get") -> spotifyTokens(user, spotifyLogins[form["code"].orEmpty()])
            path.endsWith("/spotify/token/refresh") -> spotifyRefresh[form["refresh_token"].orEmpty()]?.takeIf { it.first === user }
                ?.let { spotifyTokens(user, it.second) } ?: Reply(401, gson.toJson(mapOf("message" to "Invalid refresh token")))
            path.endsWith("/payment/pay-by-mobile-app") -> payByMobileApp(user, form)
            else -> Reply(404, gson.toJson(mapOf("message" to "Not found: $path")))
        }
    }

    private fun shopProducts() = Reply(200, gson.toJson(mapOf("data" to products().map {
        val product = it.getAsJsonObject("saleProduct")
        val price = product.getAsJsonObject("price").getAsJsonObject("regular")
        mapOf("purchaseId" to it.get("purchaseId").asString, "title" to it.get("variantName").asString,
            "productCardTitle" to product.get("productCardTitle").asString, "price" to price.get("amount").asDouble,
            "currency" to price.get("currency").asString, "duration" to product.get("duration").asInt,
            "trialDuration" to product.get("trialDuration").asInt, "isSubscription" to if (product.get("isSubscription").asBoolean) 1 else 0)
    })))

    private fun spotifyTokens(user: Account, accessToken: String?): Reply {
        if (accessToken == null) return Reply(400, gson.toJson(mapOf("message" to "Invalid code")))
        val refresh = UUID.randomUUID().toString()
        spotifyRefresh[refresh] = user to accessToken
        return Reply(200, gson.toJson(mapOf("access_token" to accessToken, "refresh_token" to refresh, "expires_in" to 3600)))
    }

    private fun payByMobileApp(user: Account, form: Map<String, String>): Reply {
        val product = products().firstOrNull { it.get("purchaseId").asString == form["productId"] }
            ?: return Reply(400, gson.toJson(mapOf("buyProduct" to 0, "message" to "Unknown product")))
        if (form["receipt"] !in paidReceipts) {
            return Reply(402, gson.toJson(mapOf("buyProduct" to 0, "message" to "Purchase not paid")))
        }
        val days = product.getAsJsonObject("saleProduct").get("duration").asInt
        user.paidAccessTo = java.time.LocalDate.now().plusDays(days.toLong()).toString()
        return Reply(200, gson.toJson(mapOf("buyProduct" to 1, "message" to "Access until ${user.paidAccessTo}")))
    }

    private fun userJson(user: Account): Map<String, Any?> {
        val access = if (user.paidAccessTo != null && user.paidAccessTo!! >= today()) 1 else 0
        return mapOf(
            "id" to user.id, "name" to user.name, "email" to user.email, "isFemale" to user.isFemale,
            "hasAccess" to access, "hasWorkoutAccess" to access, "paidAccessTo" to user.paidAccessTo,
            "workoutAccessTo" to user.paidAccessTo, "User_Type" to if (access == 1) "paid" else "free",
            "workout" to mapOf("programId" to 1, "intensity" to user.intensity, "recommendedWorkoutProgram" to 1)
        )
    }

    // endregion

    // region sharing: the diet-progress templates the web page hands to the sharing screen

    /** Sharing templates of the diet progress: three pictures with their thumbnails. */
    private fun dietProgress(): Reply = Reply(200, gson.toJson(mapOf("response" to listOf(mapOf("kind" to "weight",
        "templates" to (1..3).map { mapOf("thumbnailUrl" to "$url/templates/weight-$it-thumb.png", "url" to "$url/templates/weight-$it.png") })))))

    /** A plain picture per template file, its colour taken from the file name. */
    private fun templateImage(path: String): ByteArray {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(path.hashCode() and 0xffffff); fillRect(0, 0, 64, 64); dispose() }
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    // endregion

    // region GraphQL (Apollo 2 requests: operationName + variables)

    private fun graphql(request: JsonObject, user: Account?): Reply {
        val name = request.get("operationName").asString
        val vars = request.getAsJsonObject("variables") ?: JsonObject()
        fun string(key: String) = vars.get(key)?.takeIf { !it.isJsonNull }?.asString
        val data: Map<String, Any?> = when (name) {
            "AuthPasswordReset" -> auth("remindPassword", remindPassword(string("email").orEmpty()))
            "GoogleAuth", "FacebookAuth", "HuaweiAuth" ->
                auth("loginVia" + name.removeSuffix("Auth"), socialLogin(name.removeSuffix("Auth"), string("token").orEmpty()))
            "GoogleRegister", "FacebookRegister", "HuaweiRegister" ->
                auth("registerVia" + name.removeSuffix("Register"), socialRegister(name.removeSuffix("Register"), string("token").orEmpty()))
            "TrainingMarkDoneMutation" -> mapOf("videoWorkout" to mapOf("__typename" to "VideoWorkoutMutation",
                "videoWorkoutMarkDone" to markDone(user, vars)))
            "SubmitFeedback" -> {
                val account = user ?: return Reply(401, gson.toJson(mapOf("message" to "Unauthorized")))
                synchronized(account) { account.feedback += vars.get("rating").asInt to string("content").orEmpty() }
                mapOf("me" to mapOf("__typename" to "MeMutation", "submitFeedback" to mapOf("__typename" to "Feedback")))
            }
            "TrainingDayPlanQuery" -> mapOf("videoWorkout" to mapOf("__typename" to "VideoWorkoutQuery",
                "dayPlan" to (user?.let { dayPlan(string("date") ?: return Reply(400, gson.toJson(mapOf("message" to "No date"))), it.intensity) }
                    ?: return Reply(401, gson.toJson(mapOf("message" to "Unauthorized"))))))
            "ProductVariantsQuery" -> mapOf("sale" to mapOf("__typename" to "Sale",
                "tags" to variants(string("tag") ?: "default"), "exitTags" to variants(string("exitTag") ?: "exit")))
            else -> return Reply(200, gson.toJson(mapOf("errors" to listOf(mapOf("message" to "Unknown operation $name")))))
        }
        return Reply(200, gson.toJson(mapOf("data" to data)))
    }

    private fun auth(field: String, result: Map<String, Any?>) =
        mapOf("auth" to mapOf("__typename" to "AuthMutation", field to result))

    private fun success(code: Int) = mapOf("__typename" to "BasicMutationSuccess", "code" to code)

    private fun validation(field: String, message: String) = mapOf("__typename" to "ValidationException", "code" to 422,
        "messages" to listOf(message), "details" to listOf(mapOf("__typename" to "ValidationDetail", "fieldName" to field, "messages" to listOf(message))))

    private fun remindPassword(email: String): Map<String, Any?> = when {
        !EMAIL.matches(email) -> validation("email", "Invalid e-mail")
        account(email) == null -> validation("email", "Unknown e-mail")
        else -> { synchronized(remindedEmails) { remindedEmails += email.lowercase() }; success(200) }
    }

    private fun socialLogin(provider: String, token: String): Map<String, Any?> {
        val account = social["$provider:$token"] ?: return mapOf("__typename" to "OauthException", "code" to 404)
        return mapOf("__typename" to "OauthToken", "token" to newSession(account))
    }

    private fun socialRegister(provider: String, token: String): Map<String, Any?> {
        if (token.isEmpty()) return mapOf("__typename" to "OauthException", "code" to 400)
        if (social.containsKey("$provider:$token")) return mapOf("__typename" to "OauthException", "code" to 400)
        val account = createAccount("${provider.lowercase()}-${social.size + 1}@accounts.local", provider, null, 0)
        social["$provider:$token"] = account
        return mapOf("__typename" to "OauthToken", "token" to newSession(account))
    }

    private fun markDone(user: Account?, vars: JsonObject): Map<String, Any?> {
        user ?: return validation("token", "Unauthorized")
        val date = vars.get("workoutDate")?.takeIf { !it.isJsonNull }?.asString
            ?: return validation("workoutDate", "No workout date")
        synchronized(user) { user.doneWorkouts += "${vars.get("programId").asInt}/$date" }
        return success(200)
    }

    // region Day plan (TrainingDayPlanQuery): every day is served from dayplan.json, under the asked date,
    // its media files under this server's /media/ path; the user's intensity (low, medium, high)
    // lengthens the main training's exercises and their energy 1, 2 or 3 times.

    private fun dayPlan(date: String, intensity: String?): JsonElement {
        val plan = JsonParser.parseString(String(data("dayplan.json")).replace("{date}", date).replace("{host}", url)).asJsonObject
        val factor = when (intensity) { "medium" -> 2; "high" -> 3; else -> 1 }
        plan.getAsJsonArray("exerciseGroups").map { it.asJsonObject }.filter { it.get("type").asString == "MAINTRAINING" }
            .flatMap { it.getAsJsonArray("exercises").map { e -> e.asJsonObject } }.forEach { exercise ->
                listOf("durationWithPreview", "energyExpenditure").forEach { exercise.addProperty(it, exercise.get(it).asInt * factor) }
            }
        return plan
    }

    // endregion

    private fun variants(tag: String): List<JsonElement> = products()
        .filter { product -> product.getAsJsonArray("tags").any { it.asString == tag } }
        .map { product ->
            product.deepCopy().apply {
                remove("tags")
                addProperty("__typename", "SaleProductVariant")
                getAsJsonObject("saleProduct").apply {
                    addProperty("__typename", "SaleProduct")
                    getAsJsonObject("category").addProperty("__typename", "SaleProductCategory")
                    getAsJsonObject("price").apply {
                        addProperty("__typename", "SaleProductPrice")
                        getAsJsonObject("regular").addProperty("__typename", "Money")
                    }
                }
            }
        }

    // endregion

    private fun createAccount(email: String, name: String, password: String?, isFemale: Int): Account {
        val account = Account(accounts.size + 1, email, name, password, isFemale)
        accounts[email.lowercase()] = account
        return account
    }

    private fun newSession(account: Account): String = UUID.randomUUID().toString().also { sessions[it] = account }

    private fun products() = JsonParser.parseString(String(data("products.json"))).asJsonArray.map { it.asJsonObject }

    private fun file(name: String) = Reply(200, data(name))

    // region media
    /** Media paths a test makes fail (404); how often each media path was asked for. */
    val failingMedia: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val mediaRequests = ConcurrentHashMap<String, Int>()

    private fun media(path: String): Reply {
        mediaRequests.merge(path, 1, Int::plus)
        return if (path in failingMedia) Reply(404, "not found") else Reply(200, mediaBytes(path), "application/octet-stream")
    }
    // endregion

    /** Media and template files: bytes derived from the path, so each file has its own content. */
    private fun mediaBytes(path: String): ByteArray = ByteArray(1024) { (path.hashCode() + it).toByte() }

    private fun data(name: String): ByteArray =
        LocalBackend::class.java.getResourceAsStream(name)?.use { it.readBytes() } ?: error("missing $name")

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        val (key, value) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun today() = java.time.LocalDate.now().toString()

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        fun start(): LocalBackend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backend = LocalBackend(server)
            server.createContext("/") { backend.handle(it) }
            server.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "local-backend").apply { isDaemon = true } }
            server.start()
            return backend
        }
    }
}
