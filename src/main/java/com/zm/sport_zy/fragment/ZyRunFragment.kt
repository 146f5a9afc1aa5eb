/*
 * Runs a 30- or 60-minute countdown on screen, along with four single-select labels that swap a
 * content text, two day-count fields filled from a bottom dialog, and two layouts that push
 * routes. onCreateView inflates rootView. onFragmentFirstVisible looks up every view and attaches
 * every listener, so nothing responds before that call. The countdown state is remainingTime and
 * thirtyMinMode, shared by the click handlers, TimerCallback and switchCountdownMode. A Handler
 * drives the countdown by re-posting MSG_TICK once per second until remainingTime reaches zero.
 * Pending ticks are cleared in onDestroyView.
 */
package com.zm.sport_zy.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.qz.lyd.R
import com.zm.common.BaseFragment
import com.zm.module.walk.core.SportStepJsonUtils

class ZyRunFragment : BaseFragment() {
    private var labelOne: AppCompatTextView? = null
    private var labelTwo: AppCompatTextView? = null
    private var labelThree: AppCompatTextView? = null
    private var labelFour: AppCompatTextView? = null
    private var minuteView: AppCompatTextView? = null
    private var timeDescView: AppCompatTextView? = null
    private var startButton: AppCompatImageView? = null
    private var pauseIcon: AppCompatImageView? = null
    private var resetButton: AppCompatImageView? = null
    private var countOneView: AppCompatTextView? = null
    private var countTwoView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var countOneLayout: RelativeLayout? = null
    private var countTwoLayout: RelativeLayout? = null
    private var qxSportLayout: LinearLayout? = null
    private var weekSportLayout: LinearLayout? = null
    /**
     * Seconds left in the current countdown. It starts at 1800 (30 min), drops by one per tick,
     * and is reset from thirtyMinMode by switchCountdownMode.
     */
    private var remainingTime = THIRTY_MIN_SECONDS
    /**
     * Picks which full duration switchCountdownMode restores: true gives 1800 seconds, false gives
     * 3600. Only a click on minuteView flips it.
     */
    private var thirtyMinMode = true
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment. A MSG_TICK
     * is pending in its queue only while the countdown is running.
     */
    private val timerHandler: Handler = Handler(TimerCallback())
    /**
     * Kept so that onFragmentFirstVisible can find the child views after onCreateView has
     * returned.
     */
    private var rootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.hw_run_fragment, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending tick so TimerCallback stops updating the views once they are
        // destroyed. Otherwise a tick would keep re-posting itself until remainingTime hit zero.
        timerHandler.removeMessages(MSG_TICK)
    }

    /**
     * All view lookups and listener wiring happen here, not in onCreateView, so they rely on
     * rootView having been set already.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        labelOne = rootView?.findViewById(R.id.tv_label_one)
        labelTwo = rootView?.findViewById(R.id.tv_label_two)
        labelThree = rootView?.findViewById(R.id.tv_label_three)
        labelFour = rootView?.findViewById(R.id.tv_label_four)
        minuteView = rootView?.findViewById(R.id.tv_min)
        startButton = rootView?.findViewById(R.id.iv_start)
        pauseIcon = rootView?.findViewById(R.id.iv_pause)
        countOneView = rootView?.findViewById(R.id.tv_count_time_one)
        countTwoView = rootView?.findViewById(R.id.tv_count_time_two)
        timeDescView = rootView?.findViewById(R.id.tv_time_desc)
        resetButton = rootView?.findViewById(R.id.tv_reset)
        countOneLayout = rootView?.findViewById(R.id.rl_count_one)
        countTwoLayout = rootView?.findViewById(R.id.rl_count_two)
        qxSportLayout = rootView?.findViewById(R.id.ll_qx_sport)
        weekSportLayout = rootView?.findViewById(R.id.ll_week_sport)
        // tv_content is resolved through the com.zm.sport_zy R class, while the other ids come
        // from the imported com.qz.lyd R.
        contentView = rootView?.findViewById(com.zm.sport_zy.R.id.tv_content)


        // The four label handlers form a single-select group. The clicked label gets white text
        // and the selected background, the other three get grey text and the unselected
        // background, and contentView shows the matching string. The selection is kept only in
        // this view styling.
        labelOne?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                labelOne?.setTextColor(Color.parseColor("#FFFFFF"))
                labelOne?.setBackgroundResource(R.drawable.ydl_select_label_radios)
                labelTwo?.setTextColor(Color.parseColor("#999999"))
                labelTwo?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelThree?.setTextColor(Color.parseColor("#999999"))
                labelThree?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelFour?.setTextColor(Color.parseColor("#999999"))
                labelFour?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                contentView?.setText(getString(R.string.zy_home_label_one))
            }
        })

        labelTwo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                labelTwo?.setTextColor(Color.parseColor("#FFFFFF"))
                labelTwo?.setBackgroundResource(R.drawable.ydl_select_label_radios)
                labelOne?.setTextColor(Color.parseColor("#999999"))
                labelOne?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelThree?.setTextColor(Color.parseColor("#999999"))
                labelThree?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelFour?.setTextColor(Color.parseColor("#999999"))
                labelFour?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                contentView?.setText(getString(R.string.zy_home_label_two))
            }
        })
        labelThree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                labelThree?.setTextColor(Color.parseColor("#FFFFFF"))
                labelThree?.setBackgroundResource(R.drawable.ydl_select_label_radios)
                labelOne?.setTextColor(Color.parseColor("#999999"))
                labelOne?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelTwo?.setTextColor(Color.parseColor("#999999"))
                labelTwo?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelFour?.setTextColor(Color.parseColor("#999999"))
                labelFour?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                contentView?.setText(getString(R.string.zy_home_label_three))
            }
        })
        labelFour?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                labelFour?.setTextColor(Color.parseColor("#FFFFFF"))
                labelFour?.setBackgroundResource(R.drawable.ydl_select_label_radios)
                labelOne?.setTextColor(Color.parseColor("#999999"))
                labelOne?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelTwo?.setTextColor(Color.parseColor("#999999"))
                labelTwo?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                labelThree?.setTextColor(Color.parseColor("#999999"))
                labelThree?.setBackgroundResource(R.drawable.ydl_un_select_label_radios)
                contentView?.setText(getString(R.string.zy_home_label_four))
            }
        })

        // Hiding the start button and showing the pause icon makes start unclickable while the
        // countdown runs. The first tick is due one second after the click.
        startButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startButton?.visibility = View.INVISIBLE
                pauseIcon?.visibility = View.VISIBLE
                timerHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_MILLIS)
            }
        })

        pauseIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startButton?.visibility = View.VISIBLE
                pauseIcon?.visibility = View.GONE
                // Removing the pending tick freezes remainingTime at its current value. A later
                // start resumes from there, because nothing here resets it.
                timerHandler.removeMessages(MSG_TICK)
            }
        })

        minuteView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Switching mode always restarts from the new full duration. hasMessages tells
                // whether the countdown was running. If it was, the tick is rescheduled so that
                // the next decrement comes a full second after the switch. Example: at 12:34 in
                // 30-minute mode, a click shows 60:00 and sets remainingTime to 3600, and the next
                // tick renders 3599.
                thirtyMinMode = !thirtyMinMode
                switchCountdownMode()
                if (timerHandler.hasMessages(MSG_TICK)) {
                    timerHandler.removeMessages(MSG_TICK)
                    timerHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_MILLIS)
                }
            }

        })

        resetButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reset stops ticking and restores the full duration of the current mode without
                // changing the mode. The buttons then return to their idle state.
                timerHandler.removeMessages(MSG_TICK)
                switchCountdownMode()
                startButton?.visibility = View.VISIBLE
                pauseIcon?.visibility = View.GONE
            }
        })

        countOneLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Type 1 hides dialog options above count two's value, so count one can be chosen
                // no larger than count two. The choice is written to countOneView.
                showEndDialog(type = 1) {
                    countOneView?.setText(it)
                }
            }

        })

        countTwoLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                showEndDialog(type = 0) {
                    // Count one's text must parse as an integer; a null view falls back to 0.
                    // Example: count one shows 4 and the user picks 2, so count one drops to 2 and
                    // count two becomes 2, which keeps count one at or below count two.
                    val countOneValue = (countOneView?.text ?: 0).toString().toInt()
                    if(countOneValue > it.toInt()){
                        countOneView?.setText(it)
                    }
                    countTwoView?.setText(it)
                }
            }

        })

        qxSportLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // router comes from BaseFragment. This click and the week layout below only push a
                // route string.
                router.push("/hw_run/zy_qx_sport")
            }

        })

        weekSportLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                router.push("/hw_run/zy_target_week")
            }

        })
    }

    /**
     * Builds a fresh bottom dialog on every call. It offers options "1" to "5", and picking one
     * highlights it, passes its number as a string to callback, and dismisses. With the default
     * type 0 all five options stay visible.
     */
    private fun showEndDialog(type:Int = 0,callback: ((times: String) -> Unit)?) {
        val dialog = Dialog(requireActivity(), com.zm.sport_zy.R.style.DialogCommon)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The window attributes are edited and then assigned back, so the full width, wrap height
        // and bottom gravity take effect. If the dialog has no window, the null assignment is
        // skipped through the safe call.
        var layoutParams: WindowManager.LayoutParams? = null
        val view: View = View.inflate(context, R.layout.ynt_dialog_end, null)
        dialog.setContentView(view)
        val window = dialog.window
        if (null != window) {
            layoutParams = window.attributes
        }
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
        }
        // 设置Window的宽高
        dialog.window?.attributes = layoutParams
        // The options shown are capped at count two's value. Example: count two shows "3", so
        // tv_end4 and tv_end5 are hidden and 1 to 3 remain. Any value outside 1 to 4, such as 5 or
        // 0, leaves all five options; the text must parse as an integer.
        if(type == 1){
            val times = (countTwoView?.text ?: 0).toString().toInt()
            when(times){
                1->{
                    view.findViewById<TextView>(R.id.tv_end5).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_end4).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_end3).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_end2).visibility = View.GONE
                }
                2->{
                    view.findViewById<TextView>(R.id.tv_end5).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_end4).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_end3).visibility = View.GONE
                }
                3->{
                    view.findViewById<TextView>(R.id.tv_end5).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_end4).visibility = View.GONE
                }
                4->{
                    view.findViewById<TextView>(R.id.tv_end5).visibility = View.GONE
                }
                else->{

                }
            }
        }
        // tv_end1 is never hidden, so at least one option is always offered.
        val tv_end1 = view.findViewById<TextView>(R.id.tv_end1)
        tv_end1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // The highlight is applied just before dismiss. Each call inflates a new view, so
                // no selection carries over to the next dialog.
                tv_end1?.setBackgroundResource(R.drawable.zy_select_end_day_bg)
                tv_end1?.setTextColor(Color.parseColor("#FFFFFF"))
                callback?.invoke("1")
                dialog.dismiss()
            }

        })

        val tv_end2 = view.findViewById<TextView>(R.id.tv_end2)
        tv_end2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                tv_end2?.setBackgroundResource(R.drawable.zy_select_end_day_bg)
                tv_end2?.setTextColor(Color.parseColor("#FFFFFF"))
                callback?.invoke("2")
                dialog.dismiss()
            }

        })
        val tv_end3 = view.findViewById<TextView>(R.id.tv_end3)
        tv_end3.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                tv_end3?.setBackgroundResource(R.drawable.zy_select_end_day_bg)
                tv_end3?.setTextColor(Color.parseColor("#FFFFFF"))
                callback?.invoke("3")
                dialog.dismiss()
            }

        })

        val tv_end4 = view.findViewById<TextView>(R.id.tv_end4)
        tv_end4.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                tv_end4?.setBackgroundResource(R.drawable.zy_select_end_day_bg)
                tv_end4?.setTextColor(Color.parseColor("#FFFFFF"))
                callback?.invoke("4")
                dialog.dismiss()
            }

        })

        val tv_end5 = view.findViewById<TextView>(R.id.tv_end5)
        tv_end5.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                tv_end5?.setBackgroundResource(R.drawable.zy_select_end_day_bg)
                tv_end5?.setTextColor(Color.parseColor("#FFFFFF"))
                callback?.invoke("5")
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * Every MSG_TICK subtracts one second and shows the text SportStepJsonUtils.getTimeByMinStep
     * returns for the new value. The tick re-posts itself while time remains. At zero it restores
     * the start button and resets to the current mode's full duration, so a finished countdown
     * shows its starting value again.
     */
    inner class TimerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_TICK) {
                // The decrement happens before the display update. Starting from 1800, the first
                // tick renders 1799.
                remainingTime--
                val timeByMinStep = SportStepJsonUtils.getTimeByMinStep(remainingTime)
                minuteView?.text = timeByMinStep

                if (remainingTime > 0) {
                    timerHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_MILLIS)
                } else {
                    // The message being handled has already left the queue. This removal only
                    // clears any other MSG_TICK, so no tick outlives the countdown.
                    timerHandler.removeMessages(MSG_TICK)
                    startButton?.visibility = View.VISIBLE
                    pauseIcon?.visibility = View.GONE
                    switchCountdownMode()
                }
                // Returning false in both branches lets the Handler's own handleMessage run after
                // this callback.
                return false
            }
            return false
        }
    }

    /**
     * Sets the minute text, the hint and remainingTime from thirtyMinMode, keeping the shown
     * "30:00"/"60:00" in step with 1800/3600 seconds. It never touches the handler, so callers
     * decide whether ticking continues.
     */
    private fun switchCountdownMode() {
        if (thirtyMinMode) {
            minuteView?.setText("30:00")
            timeDescView?.setText("点击数字切换为60min")
            remainingTime = THIRTY_MIN_SECONDS
        } else {
            minuteView?.setText("60:00")
            timeDescView?.setText("点击数字切换为30min")
            remainingTime = SIXTY_MIN_SECONDS
        }
    }

    companion object {
        const val TAG = "ZyRunFragment"
        /**
         * 30 × 60 = 1800 seconds, and 60 × 60 = 3600 for the hour mode.
         */
        const val THIRTY_MIN_SECONDS = 30 * 60L
        const val SIXTY_MIN_SECONDS = 60 * 60L
        /**
         * Delay between ticks. Each tick removes exactly one second from remainingTime.
         */
        private const val TICK_MILLIS = 1000L
        /**
         * The single message code used for sendEmptyMessageDelayed, removeMessages and
         * hasMessages, so every timer operation targets the same queue entry.
         */
        private const val MSG_TICK = 3
    }
}
