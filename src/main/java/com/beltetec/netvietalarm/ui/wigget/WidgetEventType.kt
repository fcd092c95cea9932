/*
 * A row of four event-type items (birthday, custom, event, memory), one of them marked active in a
 * shared colour. Taps go through activeItem, which stores the type, notifies the registered
 * EventType callback and restyles all four items. changeColor swaps the colour and replays
 * activeItem for the stored type. getType returns the last type chosen, starting at BIRD_DAY.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants

import kotlinx.android.synthetic.main.custom_event.view.*

/**
 * custom view widget note type , change event to user select
 */
class WidgetEventType @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var eventType: Constants.EVENT_TYPE = Constants.EVENT_TYPE.BIRD_DAY
    // Null until addCallBack is called, and activeItem skips the notification while it is null. A
    // later addCallBack replaces the earlier listener.
    private var eventTypeCallback: EventType? = null
    // Colour passed to every setActive call. It stays 0 until setActiveColor or changeColor sets
    // it.
    var color = 0

    interface EventType {
        fun eventTypeChange(type: Constants.EVENT_TYPE)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_event, this)
        event_birthday.setOnClickListener {
            activeItem(Constants.EVENT_TYPE.BIRD_DAY)
        }
        event_custom.setOnClickListener {
            activeItem(Constants.EVENT_TYPE.CUSTOM)

        }
        event_event.setOnClickListener {
            activeItem(Constants.EVENT_TYPE.EVENT)

        }
        event_memory.setOnClickListener {
            activeItem(Constants.EVENT_TYPE.MEMORY)
        }
    }

    fun addCallBack(eventTypeCallback: EventType) {
        this.eventTypeCallback = eventTypeCallback
    }

    /**
     * set active event type
     * @param color Int
     */
    fun setActiveColor(color: Int) {
        this.color = color
        // Only the birthday item is restyled here. eventType, the other three items and the
        // callback are left unchanged.
        event_birthday.setActive(color, true)
    }

    fun activeItem(eventType: Constants.EVENT_TYPE) {
        this.eventType = eventType
        // The callback fires before the items are restyled, and on every call, including the
        // replay from changeColor with an unchanged type.
        eventTypeCallback?.eventTypeChange(eventType)
        when (eventType) {
            Constants.EVENT_TYPE.BIRD_DAY -> {
                event_birthday.setActive(color, true)
                event_event.setActive(color, false)
                event_memory.setActive(color, false)
                event_custom.setActive(color, false)
            }
            Constants.EVENT_TYPE.EVENT -> {
                event_birthday.setActive(color, false)
                event_event.setActive(color, true)
                event_memory.setActive(color, false)
                event_custom.setActive(color, false)
            }
            Constants.EVENT_TYPE.MEMORY -> {
                event_birthday.setActive(color, false)
                event_event.setActive(color, false)
                event_memory.setActive(color, true)
                event_custom.setActive(color, false)
            }
            else -> {
                event_birthday.setActive(color, false)
                event_event.setActive(color, false)
                event_memory.setActive(color, false)
                event_custom.setActive(color, true)
            }
        }
    }

    /**
     * get type user select
     * @return EVENT_TYPE
     */
    fun getType(): Constants.EVENT_TYPE {
        return eventType
    }

    /**
     * change color active background
     * @param color Int
     */
    fun changeColor(color: Int) {
        this.color = color
        activeItem(eventType)
    }
}
