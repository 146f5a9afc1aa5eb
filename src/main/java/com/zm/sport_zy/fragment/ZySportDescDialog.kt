/*
 * Shows a dialog that explains one of four exercises. The caller picks one with setType before the
 * view is built, and onViewCreated then fills in the title and numbered text rows and shows or
 * hides the optional rows. The close row dismisses the dialog. show tolerates being called after
 * the host's state has been saved.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zm.sport_zy.R

import utils.ResUtils

class ZySportDescDialog : DialogFragment() {
    companion object {
        fun newInstance(): ZySportDescDialog {
            return ZySportDescDialog()
        }
    }

    /**
     * Callers can assign this callback, but nothing in this class calls it.
     */
    var confirmCallback: () -> Unit = {}

    /**
     * Read only in onViewCreated. The values 1, 2 and 3 choose a specific exercise, and any other
     * value, including the default 0, falls to the last branch. The value is a plain field and is
     * not kept in the arguments, so an instance the framework rebuilds starts again at 0.
     */
    private var type: Int = 0

    /**
     * Takes effect only if called before the view is created. A call made after that does not
     * redraw the text that is already shown.
     */
    fun setType(position: Int) {
        this.type = position
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the returned view into its own
        // dialog window itself.
        return inflater.inflate(
            ResUtils.getLayoutRes(context, "lyd_sport_desc_dialog"),
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each id is looked up by its name through ResUtils. The ?. calls below skip any view that
        // findViewById returned as null.
        val ll_close =
            view.findViewById<LinearLayout>(ResUtils.getIdRes(context, "ll_close"))
        val tv_title =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_title"))
        val tv_one =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_one"))
        val tv_two =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_two"))
        val tv_three =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_three"))
        val tv_four =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_four"))
        val tv_five =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_five"))
        val tv_six =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_six"))
        val tv_seven =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_seven"))
        val tv_eight =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_eight"))
        val tv_nine =
            view.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_nine"))
        val ll_six =
            view.findViewById<LinearLayout>(ResUtils.getIdRes(context, "ll_six"))
        val ll_seven =
            view.findViewById<LinearLayout>(ResUtils.getIdRes(context, "ll_seven"))
        val ll_eight =
            view.findViewById<LinearLayout>(ResUtils.getIdRes(context, "ll_eight"))
        val ll_nine =
            view.findViewById<LinearLayout>(ResUtils.getIdRes(context, "ll_nine"))

        // Every branch sets the visibility of rows six to nine, so those rows never depend on the
        // layout's defaults. Rows one to five are never hidden. For example, type 2 shows rows one
        // to seven, and type 3 shows rows one to six plus row eight.
        if (type == 1) {
            tv_title?.text = "肱三头肌--哑铃划船"
            tv_one?.text =
                "屈体正握哑铃，将你的另外一只手扶在长凳、哑铃架或其它可以俯身的地方用来支撑身体，另一条腿的膝盖也可以弯曲的跪在长凳上或扎弓步，让身体与地面平行，然后挺胸抬头"
            tv_two?.text =
                "然后把重量下垂到尽可能的低，充分伸展背阔肌！再掌面面向身体方向然后将哑铃拉起"
            tv_three?.text =
                "在动作的过程中尽可能的保持身体静止，要意识集中在背部，用背部的肌肉而不是用手臂来将哑铃拉到身体侧位"
            tv_four?.text =
                "尽可能的将重量向上提起,然后缓缓的放下"
            tv_five?.text =
                "注意有意识的收缩背部肌肉，而非手臂肌肉。"
            tv_six?.text =
                "运动过程中身体不要晃动扭转，运动时保持左右对称，避免腰椎受到伤害。"
            ll_seven?.visibility = View.GONE
            ll_eight?.visibility = View.GONE
            ll_nine?.visibility = View.GONE
            // Row nine stays hidden here, so the text that tv_eight and tv_nine may hold from the
            // layout is not shown.
            ll_six?.visibility = View.VISIBLE
        } else if (type == 2) {
            tv_title?.text = "练肩三角肌后束--俯身哑铃反向飞鸟"
            tv_one?.text =
                "两脚分开站立同肩宽，两手掌心相对。持哑铃，上体向前屈体至与地面平行，两腿稍屈，使下背部没有拉紧感"
            tv_two?.text =
                "两手持铃向两侧举起，直至上臂与背部平行（或略为超过），稍停，然后放下哑铃还原。重复做"
            tv_three?.text =
                "俯身的姿势都比较不好掌握要领，先选择好偏小的重量"
            tv_four?.text =
                "注重动态中的稳健动作，不能利用摆臂的力量完成动作"
            tv_five?.text =
                "尽量减少腰部的摆动，运劲集中在背脊处"
            tv_six?.text =
                "当负荷增加到一定程度时，会感到腰部负担过重"
            tv_seven?.text =
                "保障安全，按计划不断增加负荷，防止腰肌劳损"
            ll_seven?.visibility = View.VISIBLE
            ll_eight?.visibility = View.GONE
            ll_nine?.visibility = View.GONE
            ll_six?.visibility = View.VISIBLE
        } else if (type == 3) {
            tv_title?.text = "练背部\u00a0杠铃俯身划船"
            tv_one?.text =
                "宽距站姿，双手正握，握距比肩稍宽，双臂完全伸直；微微屈膝，从臀部屈背，保持身体成45度角不变；持铃在身前，稍稍低于膝盖"
            tv_two?.text =
                "收紧肩胛骨，绷紧整个上身，将杠铃提至上腹部"
            // tv_eight belongs to ll_eight, which this branch makes visible. tv_seven is left
            // unset because ll_seven is hidden.
            tv_eight?.text =
                "稍停顿，然后缓缓下铃回复到起始位置；重复上述动作，直至完成一组训练"
            tv_three?.text =
                "初次尝试这种方法，用稍轻的重量缓缓提拉，感受上背和后肩肌肉群的收缩"
            tv_four?.text =
                "在提拉时努力避免双腿和臀部参与发力；整个动作过程中，始终保持微微屈膝，上身角度也应当保持不变；提拉结束时肘部应当对着天花板，在动作的顶点，收缩双肩并挤压"
            tv_five?.text =
                "这项训练如果稍有不慎，容易伤到腰部和下背部，所以在整个提拉动作中一直要保持后背绷紧，务必不要猛提杠铃或骤然下铃。"
            tv_six?.text =
                "握法的影响：正握握距宽，可以增加上背阔肌、中斜方肌和菱形肌的厚度；反握握距近只能将杠铃提到肚脐的高度，但能更好地冲击下背阔肌。"
            ll_eight?.visibility = View.VISIBLE
            ll_seven?.visibility = View.GONE
            ll_nine?.visibility = View.GONE
            ll_six?.visibility = View.VISIBLE

        } else {
            // This branch also handles types 0 and 4 and up. It fills rows one to five plus rows
            // eight and nine, and it hides rows six and seven, whose text is not set here.
            tv_title?.text = "练肱二头肌 站姿哑铃交替弯举"
            tv_one?.text =
                "自然站立，双手持哑铃于身体两侧，手臂自然下垂，掌心相对，挺胸收腹"
            tv_two?.text =
                "一侧肱二头肌收缩，将哑铃举至肩部高度"
            tv_eight?.text =
                "过程中，手腕外翻，掌心朝上，顶峰收缩数秒后，将哑铃缓慢下放"
            tv_nine?.text =
                "回到起始位置，另外一侧手臂重复"
            tv_three?.text =
                "不可贪图重量，利用惯性上下甩动，身体也跟着前仰后合，但摆动幅度越大，二头肌受到的刺激就越不能集中。"
            tv_four?.text =
                "手腕勿弯曲过多，很多人在锻炼完手臂后其充血的小臂完全不亚于二头肌本身，尽可能地保持手腕小臂成一条直线，把注意力从死命握着器材的双手转移到二头肌上。"
            tv_five?.text =
                "缓慢起落速度过快，肌肉完全感受不到离心和收缩，不仅如此，这样很容易让你受伤。除非你是想训练快如闪电的爆发力，否则你应该慢慢地孤立二头肌，让它独自享受这个训练过程。"
            ll_eight?.visibility = View.VISIBLE
            ll_nine?.visibility = View.VISIBLE
            ll_seven?.visibility = View.GONE
            ll_six?.visibility = View.GONE
        }
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        ll_close?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // super.show commits a normal transaction, which throws IllegalStateException once the
            // FragmentManager has saved its state.
            super.show(manager, tag)
        } catch (ignored: IllegalStateException) {
            // State already saved: add the dialog without the state check
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * DialogFragment uses this style when it builds the dialog, so every instance takes the shared
     * DialogCommon style from this module's resources.
     */
    override fun getTheme(): Int {
        return R.style.DialogCommon
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
