package com.belbevo.demotransport.stubserver;

/**
 * Part of the stand-in school server: the list of every area's endpoints. An area adds its handler
 * class with one line here (see SchoolServer's header).
 */
final class Handlers {

    private Handlers() {
    }

    static void register(Router router) {
        StartHandlers.register(router);
        AdminHandlers.register(router);
        HomeworkHandlers.register(router);
        GalleryHandlers.register(router);
        VehicleHandlers.register(router);
        TransportHandlers.register(router);
        AttendanceHandlers.register(router);
        RecordsHandlers.register(router);
        FeeHandlers.register(router);
        CommunicationHandlers.register(router);
        LoginInfoHandlers.register(router);
        StaffHandlers.register(router);
        StudentHandlers.register(router);
    }
}
