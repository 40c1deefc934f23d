/*
 * Collects a new device password and its confirmation, checks both on every keystroke, and submits
 * the change for the fixed user "admin" with the device's current password. Each text change
 * updates the mirrored fields, runs validateInputs and redraws the toolbar submit button through
 * invalidateOptionsMenu. When the device is a low-version VTH, validation becomes six digits and
 * the rule tips and strength bars are never built. submitPassword holds a loading dialog over an
 * async request and opens a result page. That page's outcome, read in onActivityResult, decides
 * which result this screen returns before it closes.
 */
package com.lantavel.dalvino.preview.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import com.lantavel.dalvino.preview.play.PlayStateHolder
import dalvino.preview.BasePlaybackPresenter
import dalvino.preview.BasePresenter2
import dalvino.preview.ChannelSearchable
import dalvino.preview.ChannelSelectCallback
import dalvino.preview.DalviNoPreviewPlugin
import dalvino.preview.LogDatabase
import dalvino.preview.OnWeekSelectListener
import dalvino.preview.PageTransitionAnim
import dalvino.preview.StringRes2

/**
 * 设置新密码页面
 *
 * 职责：
 * - 用户输入新密码、确认密码
 * - 实时密码强度检测与规则提示
 * - 提交修改密码请求（user=admin, 设备当前密码, 新密码）
 * - 修改成功后更新本地存储密码
 */
class SetNewPasswordActivity : AppCompatActivity() {

    private val TAG = "SetNewPasswordActivity"

    // ── 数据 ─────────────────────────────────────────────

    private var deviceMac = ""
    /**
     * Kept as text from the intent and turned into a Long only when the request is sent.
     */
    private var loginHandle = "" // loginHandle（String 类型）
    private var devicePassword = "" // 设备当前密码
    private var deviceType = ""
    /**
     * When true, isPasswordValid accepts only six digits and initRuleTips is skipped, so
     * ruleIcons, ruleTexts and strengthBars stay uninitialised; every reader of those lists checks
     * this flag first.
     */
    private var isLowVersionVth = false
    /**
     * The value 1 selects the stricter character-type rule and the "max 32" length tip; any other
     * value, including the default 0, uses the basic rules.
     */
    private var passwordRuleType = 0

    /**
     * Mirrors of the two inputs, written by the text watchers before validateInputs reads them.
     */
    private var newPassword = ""
    private var confirmPassword = ""

    // 记录当前可见状态
    private var newPasswordVisible = false
    private var confirmPasswordVisible = false

    // ── 视图引用 ──────────────────────────────────────────

    private lateinit var newPasswordInput: EditText
    private lateinit var clearNewPasswordButton: ImageButton
    private lateinit var toggleNewPasswordButton: ImageButton
    private lateinit var confirmPasswordInput: EditText
    private lateinit var clearConfirmPasswordButton: ImageButton
    private lateinit var toggleConfirmPasswordButton: ImageButton
    private lateinit var confirmErrorText: TextView
    private lateinit var ruleTipsLayout: LinearLayout
    private lateinit var secondaryTipsLayout: LinearLayout
    /**
     * Built on first use in showLoading; dismissLoadingDialog checks isInitialized so it can run
     * before any dialog exists.
     */
    private lateinit var loadingDialog: AlertDialog
    /**
     * Disposes the running modify request; set by submitPassword and called in onDestroy so its
     * callbacks do not run after the screen is gone.
     */
    private var cancelModifyRequest: (() -> Unit)? = null

    // 动态创建的规则提示项
    private lateinit var ruleIcons: MutableList<ImageView>
    private lateinit var ruleTexts: MutableList<TextView>

    // 强度条
    private lateinit var strengthBars: MutableList<View>

    // Toolbar 提交按钮状态
    private var canSubmit = false

    // ── 生命周期 ──────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews looks up its views.
        setContentView(StringRes2.activity_set_new_password)

        // parseIntent runs first because initViews reads isLowVersionVth to decide whether to
        // build the rule tips.
        parseIntent()
        initViews()
    }

    override fun onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity window, and disposing
        // the request keeps its callbacks from starting a result page after destroy.
        dismissLoadingDialog()
        cancelModifyRequest?.invoke()
        cancelModifyRequest = null
        super.onDestroy()
    }

    /**
     * Runs again after every invalidateOptionsMenu from validateInputs, so the submit view is
     * rebuilt each time with the colour and clickability that match the current canSubmit.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // 加载菜单
        menuInflater.inflate(BasePresenter2.menu_set_new_password, menu)
        val item = menu?.findItem(OnWeekSelectListener.action_submit)
        item?.let {
            // 用 TextView 作 actionView，监听点击
            val btn = TextView(this).apply {
                text = getString(ChannelSearchable.action_submit_text)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER
                // Right padding is 16dp converted to pixels; at density 2.0 this is 32 px.
                setPadding(0, 0, (16 * resources.displayMetrics.density).toInt(), 0)
                // Reads the theme's selectable background so the text shows touch feedback; the
                // typed array must be recycled after use.
                val ta = theme.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
                setBackgroundResource(ta.getResourceId(0, 0))
                ta.recycle()
                // Setting a click listener makes the view clickable, so the disabled branch below
                // must turn clickability off afterwards.
                setOnClickListener { submitPassword() }
            }
            if (canSubmit) {
                btn.setTextColor(ContextCompat.getColor(this, PageTransitionAnim.submit_enabled))
            } else {
                btn.setTextColor(ContextCompat.getColor(this, PageTransitionAnim.submit_disabled))
                btn.isClickable = false
            }
            // With a custom action view, taps go to the view's own listener; submitPassword still
            // checks canSubmit in case one gets through.
            item.actionView = btn
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the item to the same guarded submit path as the action view.
        if (item.itemId == OnWeekSelectListener.action_submit) {
            submitPassword()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // 点击输入框外部时清除焦点并收起软键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a new press is checked, so drags and releases pass through unchanged.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused is EditText) {
                val location = IntArray(2)
                focused.getLocationOnScreen(location)
                // Converts the touch from screen coordinates to the focused field's own
                // coordinates; for example, a field at screen x 100 and a touch at raw x 90 gives
                // x = -10, which counts as outside.
                val x = ev.rawX.toInt() - location[0]
                val y = ev.rawY.toInt() - location[1]
                if (x < 0 || x > focused.width || y < 0 || y > focused.height) {
                    // Clearing focus from the new password field also fires its focus listener,
                    // which hides the rule tips.
                    focused.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focused.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the touched view still gets the press.
        return super.dispatchTouchEvent(ev)
    }

    // ── 初始化 ────────────────────────────────────────────

    private fun parseIntent() {
        Log.d(TAG, "parseIntent")
        // With no extras at all, every field keeps its empty or false or 0 default.
        intent.extras?.let {
            Log.d(TAG, "extras,${it.keySet()}")
            deviceMac = it.getString("deviceMac", "") ?: ""
            loginHandle = it.getString("loginHandle", "") ?: ""
            deviceType = it.getString("deviceType", "") ?: ""
            isLowVersionVth = it.getBoolean("isLowVersionVTH", false)
            passwordRuleType = it.getInt("passwordRuleType", 0)
            // The current password is sent as the old password in the modify request.
            devicePassword= it.getString("devicePassword", "") ?: ""
            Log.d(TAG, "passwordRuleType=$passwordRuleType")
        }?:Log.d(TAG, "parseIntent: intent.extras is NULL!")

    }

    private fun initViews() {
        // Toolbar
        val toolbar = findViewById<Toolbar>(OnWeekSelectListener.toolbar)
        // Making the toolbar the action bar lets onCreateOptionsMenu place the submit item on it.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { finish() }
        // 自定义标题，居中显示
        TextView(this).apply {
            text = getString(ChannelSearchable.set_new_password_title)
            setTextAppearance(this@SetNewPasswordActivity, ChannelSelectCallback.toolbar_title_text)
            setTextColor(ContextCompat.getColor(this@SetNewPasswordActivity, PageTransitionAnim.toolbar_title))
            layoutParams = Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        }.also { toolbar.addView(it) }

        // 新密码输入
        newPasswordInput = findViewById(OnWeekSelectListener.et_new_password)
        clearNewPasswordButton = findViewById(OnWeekSelectListener.btn_clear_new_password)
        toggleNewPasswordButton = findViewById(OnWeekSelectListener.btn_toggle_new_password)

        newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                newPassword = s?.toString() ?: ""
                // The clear button stays INVISIBLE, not GONE, so the row layout does not shift
                // when text appears.
                clearNewPasswordButton.visibility =
                    if (newPassword.isEmpty()) View.INVISIBLE else View.VISIBLE
                // Each keystroke re-checks both fields, since either one can change whether they
                // match.
                validateInputs()
            }
        })

        // Clearing the text fires afterTextChanged, which resets newPassword and re-validates.
        clearNewPasswordButton.setOnClickListener { newPasswordInput.text?.clear() }
        toggleNewPasswordButton.setOnClickListener {
            // The callback keeps newPasswordVisible in step with the input type chosen by
            // togglePasswordVisibility.
            togglePasswordVisibility(
                newPasswordInput, toggleNewPasswordButton
            ) { visible -> newPasswordVisible = visible }
        }

        // 新密码聚焦时显示规则提示，失焦时隐藏
        newPasswordInput.setOnFocusChangeListener { _, hasFocus ->
            newPasswordFocused = hasFocus
            // Focus is stored first because updateRuleTipsVisibility reads it.
            updateRuleTipsVisibility()
        }

        // 确认密码
        confirmPasswordInput = findViewById(OnWeekSelectListener.et_confirm_password)
        clearConfirmPasswordButton = findViewById(OnWeekSelectListener.btn_clear_confirm_password)
        toggleConfirmPasswordButton = findViewById(OnWeekSelectListener.btn_toggle_confirm_password)

        confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                confirmPassword = s?.toString() ?: ""
                clearConfirmPasswordButton.visibility =
                    if (confirmPassword.isEmpty()) View.INVISIBLE else View.VISIBLE
                // Typing in the confirmation also re-runs the rule and strength updates for the
                // new password.
                validateInputs()
            }
        })

        clearConfirmPasswordButton.setOnClickListener { confirmPasswordInput.text?.clear() }
        toggleConfirmPasswordButton.setOnClickListener {
            togglePasswordVisibility(
                confirmPasswordInput, toggleConfirmPasswordButton
            ) { visible -> confirmPasswordVisible = visible }
        }

        // 确认密码错误提示
        confirmErrorText = findViewById(OnWeekSelectListener.tv_confirm_error)

        // 规则提示容器
        ruleTipsLayout = findViewById(OnWeekSelectListener.ll_rule_tips)
        secondaryTipsLayout = findViewById(OnWeekSelectListener.ll_secondary_tips)
        // For low-version VTH devices the tip rows and strength bars are never created.
        if (!isLowVersionVth) {
            initRuleTips()
        }
    }

    // ── 视图操作 ──────────────────────────────────────────

    /**
     * 动态创建密码规则提示项及强度条
     */
    private fun initRuleTips() {
        // Emptying the container and the lists lets the rows be rebuilt without stacking
        // duplicates.
        ruleTipsLayout.removeAllViews()
        ruleIcons = mutableListOf()
        ruleTexts = mutableListOf()
        strengthBars = mutableListOf()

        val ruleItems = mutableListOf<String>()

        // 规则 0：长度
        if (passwordRuleType == 1) {
            // In strict mode the tip's "@num" placeholder becomes "32", the upper length that
            // isPasswordValid enforces.
            ruleItems.add(
                getString(ChannelSearchable.rule_length_with_max).replace(
                    "@num",
                    "32",
                    ignoreCase = false
                )
            )
        } else {
            ruleItems.add(getString(ChannelSearchable.rule_length))
        }

        // 规则 1：字符组合
        ruleItems.add(
            if (passwordRuleType == 1) getString(ChannelSearchable.rule_char_types_strict)
            else getString(ChannelSearchable.rule_char_types)
        )

        // 规则 2：不含 ' " ; : & 空格
        ruleItems.add(getString(ChannelSearchable.rule_no_forbidden_chars))

        // 规则 3：无连续重复字符
        ruleItems.add(getString(ChannelSearchable.rule_no_repeated_chars))

        val inflater = LayoutInflater.from(this)

        // Rows are added in list order, which fixes the index that updateStrengthIcons uses for
        // each rule.
        ruleItems.forEach { text ->
            val row = inflater.inflate(StringRes2.item_password_rule_tip, ruleTipsLayout, false)
            val icon = row.findViewById<ImageView>(OnWeekSelectListener.iv_rule_icon)
            val tv = row.findViewById<TextView>(OnWeekSelectListener.tv_rule_text)
            tv.text = text
            ruleIcons.add(icon)
            ruleTexts.add(tv)
            ruleTipsLayout.addView(row)
        }

        // 强度条
        val strengthRow = inflater.inflate(StringRes2.layout_password_strength, ruleTipsLayout, false)
        strengthBars.add(strengthRow.findViewById(OnWeekSelectListener.strength_bar_1))
        strengthBars.add(strengthRow.findViewById(OnWeekSelectListener.strength_bar_2))
        strengthBars.add(strengthRow.findViewById(OnWeekSelectListener.strength_bar_3))
        ruleTipsLayout.addView(strengthRow)
    }

    private fun togglePasswordVisibility(
        editText: EditText,
        toggleBtn: ImageButton,
        onToggled: (Boolean) -> Unit
    ) {
        // Only the exact TEXT plus VISIBLE_PASSWORD type counts as shown; any other type is
        // treated as hidden and switched to shown.
        val isVisible =
            editText.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        if (isVisible) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            toggleBtn.setImageResource(BasePlaybackPresenter.ic_password_hidden)
            onToggled(false)
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            toggleBtn.setImageResource(BasePlaybackPresenter.ic_password_visible)
            onToggled(true)
        }
        // 保持光标位置
        editText.setSelection(editText.text?.length ?: 0)
    }

    // 当前新密码是否聚焦，用于决定是否展示规则提示
    private var newPasswordFocused = false

    /**
     * 更新规则提示区域的整体显示状态：
     * 新密码输入框获得焦点时显示，否则隐藏。
     */
    private fun updateRuleTipsVisibility() {
        // The tips container is never filled for low-version devices, so its visibility is left as
        // the layout sets it.
        if (isLowVersionVth) return
        ruleTipsLayout.visibility = if (newPasswordFocused) View.VISIBLE else View.GONE
    }

    private fun updateStrengthBars(level: Int, bars: List<View>) {
        // Skips low-version screens, whose list of bars is empty.
        if (bars.isEmpty()) return
        // 按强度等级设置三段强度条颜色
        val colorList = when (level) {
            // Level 1 (empty password) greys all three segments, level 2 colours one as weak,
            // level 3 colours two as medium, and any other level colours all three as strong.
            1 -> listOf(
                ContextCompat.getColor(this, PageTransitionAnim.strength_bar_inactive),
                ContextCompat.getColor(this, PageTransitionAnim.strength_bar_inactive),
                ContextCompat.getColor(this, PageTransitionAnim.strength_bar_inactive)
            )

            2 -> listOf(
                ContextCompat.getColor(this, PageTransitionAnim.strength_weak),
                ContextCompat.getColor(this, PageTransitionAnim.strength_bar_inactive),
                ContextCompat.getColor(this, PageTransitionAnim.strength_bar_inactive)
            )

            3 -> listOf(
                ContextCompat.getColor(this, PageTransitionAnim.strength_medium),
                ContextCompat.getColor(this, PageTransitionAnim.strength_medium),
                ContextCompat.getColor(this, PageTransitionAnim.strength_bar_inactive)
            )

            else -> listOf(
                ContextCompat.getColor(this, PageTransitionAnim.strength_strong),
                ContextCompat.getColor(this, PageTransitionAnim.strength_strong),
                ContextCompat.getColor(this, PageTransitionAnim.strength_strong)
            )
        }
        // Only as many bars as there are colours are painted, so a longer list keeps its extra
        // bars unchanged.
        bars.indices.forEach { idx ->
            if (idx < colorList.size) {
                bars[idx].setBackgroundColor(colorList[idx])
            }
        }
    }

    /**
     * 校验密码是否符合规则
     *
     * 低版本 VTH：6 位纯数字
     *
     * 其他情况：
     * - 长度 8-32
     * - 不含 ' " ; : & 空格
     * - ≤5 个连续相同字符
     * - passwordRuleType == 1：4 种字符类型（大写/小写/数字/特殊字符）至少 3 种，或长度 ≥10 时至少 2 种
     * - 其他规则类型：至少 2 种字符类型
     */
    private fun isPasswordValid(password: String): Boolean {
        // An empty password fails in every mode.
        if (password.isEmpty()) return false

        // 低版本 VTH：6 位纯数字
        if (isLowVersionVth) {
            // Low-version mode skips every other rule below.
            return password.matches(Regex("^\\d{6}$"))
        }

        // Length 8 to 32 inclusive; "abc12345" (8 chars) passes this step, while 33 characters
        // fail.
        if (password.length < 8 || password.length > 32) return false

        // 不含 ' " ; : & 空格
        if (password.contains(Regex("[ '\";:&]"))) return false

        // ≤5 个连续相同
        if (password.contains(Regex("(.)\\1{5,}"))) return false

        // 字符类型统计
        var hupper = false
        var hlower = false
        var hdigit = false
        var hspecial = false
        // Any character outside ASCII A-Z, a-z and 0-9 counts as special, including non-ASCII
        // letters.
        for (c in password) {
            when {
                c in 'A'..'Z' -> hupper = true
                c in 'a'..'z' -> hlower = true
                c in '0'..'9' -> hdigit = true
                else -> hspecial = true
            }
        }
        val flags = listOf(hupper, hlower, hdigit, hspecial)
        val typeCount = flags.count { it }

        // Strict example: "abcdef12" has 2 types and length 8, so it fails; "abcdefgh12" has 2
        // types and length 10, so it passes; in basic mode both pass.
        return if (passwordRuleType == 1) {
            (typeCount >= 3 && password.length >= 8) || (typeCount >= 2 && password.length >= 10)
        } else {
            typeCount >= 2
        }
    }

    /**
     * 计算密码强度
     * 返回 1~4：
     *   1 = 空密码
     *   2 = 得分 < 50
     *   3 = 得分 50~69
     *   4 = 得分 ≥ 70
     */
    private fun calcPasswordStrength(password: String): Int {
        // Scoring example for "Abcdef12!": length 9 gives 25, two digits give 20, both cases give
        // 20, one special gives 10, and the bonuses add 2+1+2, for 80, which is level 4.
        if (password.isEmpty()) return 1
        var score = 0
        // 长度分
        score += when {
            // Lengths 5 to 7 score 10, 8 or more score 25, and 1 to 4 score 5; "abc" scores 5
            // here, 10 for lowercase only, and 15 in total, which is level 2.
            password.length > 4 && password.length < 8 -> 5 + 5
            password.length >= 8 -> 25
            else -> 5
        }
        // 数字分
        val digitCount = password.count { it.isDigit() }
        score += when {
            digitCount == 1 -> 10
            digitCount > 1 -> 20
            else -> 0
        }
        // 大小写分
        val hLower = password.any { it.isLowerCase() }
        val hUpper = password.any { it.isUpperCase() }
        score += when {
            hLower && hUpper -> 20
            // Exactly one of the two cases present gives 10.
            hLower != hUpper -> 10
            else -> 0
        }
        // 特殊字符分
        val specialCount = password.count { !it.isLetterOrDigit() }
        score += when {
            specialCount == 1 -> 10
            specialCount > 1 -> 25
            else -> 0
        }
        // 奖励分
        if (password.any { it.isDigit() } && password.any { it.isLetter() }) score += 2
        if (specialCount > 0) score += 1
        if (hLower && hUpper) score += 2

        return when {
            score < 50 -> 2   // 较弱
            score < 70 -> 3   // 中等
            else -> 4   // 强
        }
    }

    private fun validateInputs() {
        // 确认密码错误提示
        if (confirmPassword.isNotEmpty() && confirmPassword != newPassword) {
            confirmErrorText.text = getString(ChannelSearchable.confirm_password_mismatch)
            confirmErrorText.visibility = View.VISIBLE
        } else {
            confirmErrorText.visibility = View.GONE
        }

        // 更新规则图标
        if (!isLowVersionVth) {
            // Guarded by isLowVersionVth because the icon and bar lists exist only when
            // initRuleTips has run.
            updateStrengthIcons(newPassword, ruleIcons)
            // 强度条
            val strength = calcPasswordStrength(newPassword)
            updateStrengthBars(strength, strengthBars)
        }

        // Submission needs a valid new password that exactly matches the confirmation;
        // invalidateOptionsMenu then redraws the submit button from this value.
        canSubmit = isPasswordValid(newPassword) && newPassword == confirmPassword && newPassword.isNotEmpty()
        invalidateOptionsMenu()
    }

    /**
     * 更新规则提示图标，返回满足的规则数
     */
    private fun updateStrengthIcons(password: String, icons: List<ImageView>): Int {
        // Low-version screens have no icons, so nothing is painted and 0 is returned.
        if (icons.isEmpty()) return 0

        // An empty password marks every rule unmet, including the forbidden-character rule, which
        // would otherwise show as met.
        if (password.isEmpty()) {
            // 全部设为未满足
            icons.forEach { it.setImageResource(LogDatabase.ic_rule_unmet) }
            return 0
        }

        // 解析密码字符组成
        val hspace = password.contains(Regex("[ '\";:&]"))  // true=含禁用字符（不满足）
        val hUpper = password.contains(Regex("[A-Z]"))
        val hLower = password.contains(Regex("[a-z]"))
        val hDigit = password.contains(Regex("[0-9]"))
        // A forbidden character such as a space also counts here as a special type, while it turns
        // rule 3 to error.
        val hSpecial = password.contains(Regex("[^A-Za-z0-9]"))
        val hthree = (if (hUpper) 1 else 0) + (if (hLower) 1 else 0) + (if (hDigit) 1 else 0) + (if (hSpecial) 1 else 0)
        val helevenLen = password.length in 8..32
        val hrepeat = password.contains(Regex("(.)\\1{5,}"))
        val hhaveSymbol = !hspace   // 不含禁用字符
        // The repeat rule shows as met only from length 8 upward, so "abc" shows it unmet even
        // with no repeats.
        val hnoRepeat = !hrepeat && password.length >= 8

        // 各规则对应的图标
        var greenFlags = mutableListOf<Int>()

        // 规则1：长度
        val maxlenLine = if (passwordRuleType == 1) {
            (hthree >= 3 && password.length >= 8) || (hthree >= 2 && password.length >= 10)
        } else {
            hthree >= 2
        }
        greenFlags.add(if (helevenLen) LogDatabase.ic_rule_met else LogDatabase.ic_rule_unmet)

        // 规则2：字符组合
        greenFlags.add(if (maxlenLine) LogDatabase.ic_rule_met else LogDatabase.ic_rule_unmet)

        // 规则3：不含禁用字符
        greenFlags.add(if (hhaveSymbol) LogDatabase.ic_rule_met else LogDatabase.ic_rule_error)

        // 规则4：无连续重复字符且长度 ≥8
        greenFlags.add(if (hnoRepeat) LogDatabase.ic_rule_met else LogDatabase.ic_rule_unmet)

        // 满足的规则数
        val satisfiedCount = greenFlags.count { it == LogDatabase.ic_rule_met }

        // Icons beyond the four flags keep their old image.
        icons.indices.forEach { idx ->
            if (idx < greenFlags.size) {
                icons[idx].setImageResource(greenFlags[idx])
            }
        }

        return satisfiedCount
    }

    // ── 业务操作 ─────────────────────────────────────────

    private fun showLoading() {
        // The dialog is created once and reused for later submits.
        if (!::loadingDialog.isInitialized) {
            loadingDialog = AlertDialog.Builder(this)
                .setView(ProgressBar(this))
                .setCancelable(false)
                .create()
        }
        loadingDialog.show()
    }

    private fun dismissLoadingDialog() {
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    /**
     * 提交修改密码
     * devicePassword：设备当前密码（原密码）
     * newPassword：用户输入的新密码
     */
    fun submitPassword() {
        // The toolbar colour is only a visual cue; this check is what blocks invalid input from
        // being sent.
        if (!canSubmit) return
        showLoading()
        // A missing or non-numeric handle becomes 0.
        val handle = loginHandle.toLongOrNull() ?: 0L
        // The user name is fixed to "admin", and the old password is the one passed in the intent.
        val disposable = NetSdkApiModule.modifyUserPasswordAsync(handle, "admin", devicePassword, newPassword)
            .subscribe(
                { response ->
                    dismissLoadingDialog()
                    val isSuccess = response.success
                    // On success the new password for deviceMac goes to the Dart side, which keeps
                    // the device passwords, is copied into PlayStateHolder, and flagged for a later sync. A failed response leaves all
                    // three unchanged.
                    if (isSuccess) {
                        // 更新本地存储
                        DalviNoPreviewPlugin.notifyPasswordChanged(deviceMac, newPassword)
                        // 同步更新 PlayStateHolder 中的密码
                        PlayStateHolder.password = newPassword
                        // 标记待同步密码
                        PlayStateHolder.pendingPasswordSync = true
                    }
                    // The tip text follows the same success flag that chose whether to store the
                    // new password.
                    val msg = getString(
                        if (isSuccess) ChannelSearchable.modify_password_success else ChannelSearchable.modify_password_failed
                    )
                    // 跳转结果页
                    val intent = Intent(this, SingleResultActivity::class.java).apply {
                        putExtra("title", getString(ChannelSearchable.set_new_password_title))
                        putExtra("isSuccess", isSuccess)
                        putExtra("tip", msg)
                        // A null error message from the response is sent as an empty string.
                        putExtra("errMsg", response.errorMsg ?: "")
                        // Only a failed response offers a retry on the result page.
                        putExtra("showRetry", !isSuccess)
                    }
                    // The request code records the outcome, since onActivityResult uses it to pick
                    // this screen's own result.
                    val requestCode = if (isSuccess) REQUEST_RESULT else REQUEST_RESULT_ERR
                    startActivityForResult(intent, requestCode)
                },
                { error ->
                    dismissLoadingDialog()
                    // 失败也跳转结果页
                    val intent = Intent(this, SingleResultActivity::class.java).apply {
                        putExtra("title", getString(ChannelSearchable.set_new_password_title))
                        putExtra("isSuccess", false)
                        putExtra("tip", "")
                        // Without a message on the thrown error, a default error string is shown.
                        putExtra("errMsg", error.message ?: getString(ChannelSearchable.modify_password_error_default))
                        putExtra("showRetry", true)
                    }
                    // An error is treated like a failed response and reported with the error
                    // request code.
                    startActivityForResult(intent, REQUEST_RESULT_ERR)
                }
            )
        // Each submit replaces the stored disposer with one for its own request.
        cancelModifyRequest = { disposable.dispose() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves this page open, so the user can edit the fields
        // and submit again.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // 成功 → 返回 RESULT_OK 并关闭
            REQUEST_RESULT -> {
                // Only a successful change returns RESULT_OK to the caller.
                setResult(Activity.RESULT_OK)
                finish()
            }
            // 其他 → 返回 RESULT_CANCELED 并关闭
            else -> {
                // Confirming a failed result closes this page with RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    companion object {
        /**
         * The two codes keep success and failure results apart when the result page returns.
         */
        private const val REQUEST_RESULT = 3001
        private const val REQUEST_RESULT_ERR = 3002
    }
}
